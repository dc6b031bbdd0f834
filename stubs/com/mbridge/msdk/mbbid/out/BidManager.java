/*
 * Stand-in for the Mintegral SDK's header bidding (the ad service is not rebuilt): a bid answers on
 * the main looper with the stand-in server's price and a fresh token, or fails when an id is empty.
 */
package com.mbridge.msdk.mbbid.out;

import com.mbridge.msdk.foundation.AdServer;

public class BidManager {
    private final String placementId;
    private final String unitId;
    private BidListennning listener;

    public BidManager(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public BidManager(SplashBidRequestParams params) {
        this(params.placementId, params.unitId);
    }

    public void setBidListener(BidListennning listener) {
        this.listener = listener;
    }

    public void bid() {
        AdServer.answer(AdServer.check(placementId, unitId),
                () -> listener.onSuccessed(new BidResponsed(AdServer.BID_PRICE,
                        AdServer.bid(placementId, unitId))),
                listener::onFailed);
    }
}
