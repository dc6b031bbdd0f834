/*
 * Stand-in for the Mintegral SDK's splash bid request (the ad service is not rebuilt); the stand-in
 * bids on the ids alone, its skip and logo settings shape no ad.
 */
package com.mbridge.msdk.mbbid.out;

public class SplashBidRequestParams {
    final String placementId;
    final String unitId;

    public SplashBidRequestParams(String placementId, String unitId, boolean canSkip,
                                  int orientation, int logoSizeH, int logoSizeW) {
        this.placementId = placementId;
        this.unitId = unitId;
    }
}
