// Stand-in for the TorneRel mediation core (ad service SDK, not served): the base of the ad a multi adapter
// picks by mode. An ad that takes no part in header bidding keeps the default headerBidding(),
// which bids nothing, so the host loads it as usual.
package com.tornerel.ads.core.custom.base;

import com.tornerel.ads.core.api.ad.config.AdConfig;
import com.tornerel.ads.core.api.ad.networkconfig.NetworkConfigs;
import com.tornerel.ads.core.api.listener.HeaderBiddingListener;
import com.tornerel.ads.core.api.listener.HeaderBiddingResponse;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.internal.bid.BidLossNotice;
import com.tornerel.ads.core.internal.bid.BidWinNotice;

public abstract class BaseAd {
    protected String TAG = getClass().getSimpleName();
    private final ILineItem lineItem;
    private HeaderBiddingListener headerBiddingListener;

    protected BaseAd(ILineItem lineItem, HeaderBiddingListener headerBiddingListener) {
        this.lineItem = lineItem;
        this.headerBiddingListener = headerBiddingListener;
    }

    protected HeaderBiddingListener getHeaderBiddingListener() {
        return headerBiddingListener;
    }

    public void setHeaderBiddingListener(HeaderBiddingListener headerBiddingListener) {
        this.headerBiddingListener = headerBiddingListener;
    }

    protected AdConfig getAdConfig() {
        return lineItem.getAdUnit().getAdConfig();
    }

    /** The app gives no per-ad network config, so this is the global one. */
    protected <T> T getNetworkConfigOrGlobal(Class<T> configClass) {
        return NetworkConfigs.getGlobalNetworkConfig(configClass);
    }

    public void headerBidding() {
        headerBiddingListener.onBidSuccess(HeaderBiddingResponse.Builder().build());
    }

    public void notifyHeaderBiddingWin(BidWinNotice bidWinNotice) {
    }

    public void notifyHeaderBiddingLoss(BidLossNotice bidLossNotice) {
    }

    public abstract void destroy();
}
