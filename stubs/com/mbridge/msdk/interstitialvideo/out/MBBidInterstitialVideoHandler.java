/*
 * Stand-in for the Mintegral SDK's header-bidding video interstitial (the ad service is not
 * rebuilt): as MBInterstitialVideoHandler, but it loads by redeeming a bid token.
 */
package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;

import com.mbridge.msdk.foundation.AdServer;

public class MBBidInterstitialVideoHandler extends MBInterstitialVideoHandler {
    public MBBidInterstitialVideoHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }

    public void loadFromBid(String token) {
        answerLoad(AdServer.redeem(token, placementId, unitId));
    }

    public boolean isBidReady() {
        return isReady();
    }

    public void showFromBid() {
        show();
    }
}
