/*
 * Stand-in for the Mobrain network SDK's express (template-rendered) interstitial (the ad service
 * is not rebuilt); it draws no template, so the size changes nothing.
 */
package com.mobrain.sdk;

import android.content.Context;

public class MobrainInterstitialAd extends MobrainAd {
    public MobrainInterstitialAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void setExpressSize(int widthPx, int heightPx) {
    }
}
