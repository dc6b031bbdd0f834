/*
 * Stand-in for the Mobrain network SDK's interstitial listener (the ad service is not rebuilt).
 */
package com.mobrain.sdk;

public interface MobrainAdListener {
    void onAdLoaded();

    void onAdLoadFail(String msg);

    void onAdShow();

    void onAdClosed();
}
