/*
 * Stand-in for the Mintegral SDK's header-bidding native ads (the ad service is not rebuilt): as
 * MBNativeHandler, but it loads by redeeming a bid token.
 */
package com.mbridge.msdk.out;

import android.content.Context;

import com.mbridge.msdk.foundation.AdServer;

import java.util.Map;

public class MBBidNativeHandler extends MBNativeHandler {
    public MBBidNativeHandler(Map<String, Object> properties, Context context) {
        super(properties, context);
    }

    public void bidLoad(String token) {
        answerLoad(AdServer.redeem(token, placementId, unitId));
    }

    public void bidRelease() {
        release();
    }
}
