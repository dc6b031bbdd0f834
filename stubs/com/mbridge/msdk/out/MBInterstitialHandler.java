/*
 * Stand-in for the Mintegral SDK's image interstitial (the ad service is not rebuilt): preload
 * answers on the main looper from the stand-in ad server; show answers shown, then closed.
 */
package com.mbridge.msdk.out;

import android.content.Context;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.AdServer;

import java.util.Map;

public class MBInterstitialHandler {
    private final String placementId;
    private final String unitId;
    private InterstitialListener listener;
    private boolean ready;

    public MBInterstitialHandler(Context context, Map<String, Object> properties) {
        placementId = (String) properties.get(MBridgeConstans.PLACEMENT_ID);
        unitId = (String) properties.get("unit_id");
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        AdServer.answer(AdServer.check(placementId, unitId), () -> {
            ready = true;
            listener.onInterstitialLoadSuccess();
        }, listener::onInterstitialLoadFail);
    }

    public void show() {
        if (!ready) {
            AdServer.post(() -> listener.onInterstitialShowFail("no ad is loaded"));
            return;
        }
        ready = false;
        AdServer.post(() -> {
            listener.onInterstitialShowSuccess();
            listener.onInterstitialClosed();
        });
    }
}
