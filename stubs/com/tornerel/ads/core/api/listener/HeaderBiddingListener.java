// Stand-in for the TorneRel mediation core (ad service SDK, not served): the result of an adapter's header bidding.
package com.tornerel.ads.core.api.listener;

public interface HeaderBiddingListener {
    void onBidSuccess(HeaderBiddingResponse response);

    void onBidFailed(AdError error);
}
