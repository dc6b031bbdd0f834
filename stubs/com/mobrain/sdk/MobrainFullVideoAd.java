/*
 * Stand-in for the Mobrain network SDK's full-screen video (the ad service is not rebuilt); it
 * plays no sound, so the mute setting changes nothing.
 */
package com.mobrain.sdk;

import android.content.Context;

public class MobrainFullVideoAd extends MobrainAd {
    public MobrainFullVideoAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void setMuted(boolean muted) {
    }
}
