/*
 * Stand-in for the Mobrain network SDK's full-screen ads (the ad service is not rebuilt): a load
 * answers on the main looper, filled when the ad unit id is set and failed with a message when
 * not; show answers shown, then closed.
 */
package com.mobrain.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public abstract class MobrainAd {
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MobrainAdListener listener;
    private boolean ready;

    protected MobrainAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(final MobrainAdListener listener) {
        this.listener = listener;
        handler.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdLoadFail("ad unit id is empty");
            } else {
                ready = true;
                listener.onAdLoaded();
            }
        });
    }

    public void showAd(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        handler.post(() -> {
            listener.onAdShow();
            listener.onAdClosed();
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
