/*
 * Stand-in for the Mintegral SDK's header-bidding listener (the ad service is not rebuilt).
 */
package com.mbridge.msdk.mbbid.out;

public interface BidListennning {
    void onSuccessed(BidResponsed bidResponsed);

    void onFailed(String errorMsg);
}
