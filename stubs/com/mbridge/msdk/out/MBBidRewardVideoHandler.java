/*
 * Stand-in for the Mintegral SDK's header-bidding rewarded video (the ad service is not rebuilt):
 * as MBRewardVideoHandler, but it loads by redeeming a bid token.
 */
package com.mbridge.msdk.out;

import android.content.Context;

import com.mbridge.msdk.foundation.AdServer;

public class MBBidRewardVideoHandler extends MBRewardVideoHandler {
    public MBBidRewardVideoHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }

    public void loadFromBid(String token) {
        answerLoad(AdServer.redeem(token, placementId, unitId));
    }

    public boolean isBidReady() {
        return isReady();
    }

    public void showFromBid(String rewardId) {
        show(rewardId);
    }
}
