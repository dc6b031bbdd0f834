/*
 * Stand-in for the Mintegral SDK's video interstitial (the ad service is not rebuilt): a load
 * answers on the main looper from the stand-in ad server; show answers shown, the video's end,
 * then the close. It plays no sound, so the mute state changes nothing.
 */
package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;

import com.mbridge.msdk.foundation.AdServer;

public class MBInterstitialVideoHandler {
    final String placementId;
    final String unitId;
    private InterstitialVideoListener listener;
    private boolean ready;

    public MBInterstitialVideoHandler(Context context, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void playVideoMute(int muteState) {
    }

    public void load() {
        answerLoad(AdServer.check(placementId, unitId));
    }

    void answerLoad(String error) {
        AdServer.answer(error, () -> {
            ready = true;
            listener.onLoadSuccess(placementId, unitId);
            listener.onVideoLoadSuccess(placementId, unitId);
        }, listener::onVideoLoadFail);
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            AdServer.post(() -> listener.onShowFail("no ad is loaded"));
            return;
        }
        ready = false;
        AdServer.post(() -> {
            listener.onAdShow();
            listener.onVideoComplete(placementId, unitId);
            listener.onAdClose(true);
        });
    }
}
