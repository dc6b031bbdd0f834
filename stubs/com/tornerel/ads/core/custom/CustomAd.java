// Stand-in for the TorneRel mediation core (ad service SDK, not served): the base of the adapter class a line
// item names. The core creates it by reflection (Context, ILineItem) and calls load(): header
// bidding first where the line item says so, then the win notice and the load.
package com.tornerel.ads.core.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.HeaderBiddingListener;
import com.tornerel.ads.core.api.listener.HeaderBiddingResponse;
import com.tornerel.ads.core.api.listener.LoadListener;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.internal.bid.BidLossNotice;
import com.tornerel.ads.core.internal.bid.BidWinNotice;

public abstract class CustomAd<L extends LoadListener> {
    protected String TAG = getClass().getSimpleName();
    private final Context context;
    private final ILineItem lineItem;
    private L listener;
    private final HeaderBiddingListener headerBiddingListener = new HeaderBiddingListener() {
        @Override
        public void onBidSuccess(HeaderBiddingResponse response) {
            LogUtil.d(TAG, "onBidSuccess, ecpm: " + response.getECPM());
            // The auction closes after the adapter has finished handling its bid.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    notifyHeaderBiddingWin(new BidWinNotice(BidWinNotice.WinType.BID));
                    loadAd();
                }
            });
        }

        @Override
        public void onBidFailed(AdError error) {
            LogUtil.d(TAG, "onBidFailed: " + error);
            listener.onAdFailedToLoad(error);
        }
    };

    public CustomAd(Context context, ILineItem lineItem) {
        this.context = context;
        this.lineItem = lineItem;
        setTag();
    }

    protected void setTag() {
    }

    public abstract String getMediationVersion();

    public abstract String getNetworkSdkVersion();

    protected Context getContext() {
        return context;
    }

    protected ILineItem getLineItem() {
        return lineItem;
    }

    protected L listener() {
        return listener;
    }

    protected HeaderBiddingListener getHeaderBiddingListener() {
        return headerBiddingListener;
    }

    /** Makes what the load needs; false when the line item names nothing this adapter loads. */
    protected boolean prepare() {
        return true;
    }

    protected abstract void headerBidding();

    protected void notifyHeaderBiddingWin(BidWinNotice bidWinNotice) {
    }

    protected void notifyHeaderBiddingLoss(BidLossNotice bidLossNotice) {
    }

    protected abstract void loadAd();

    protected abstract boolean isReady();

    protected abstract void destroy();

    public final void load(L listener) {
        this.listener = listener;
        LogUtil.d(TAG, "load " + lineItem.getName() + ", mediation " + getMediationVersion()
                + ", sdk " + getNetworkSdkVersion());
        if (!prepare()) {
            listener.onAdFailedToLoad(AdError.INVALID_REQUEST()
                    .appendError("No ad for line item " + lineItem.getName()));
        } else if (lineItem.isHeaderBidding()) {
            headerBidding();
        } else {
            loadAd();
        }
    }

    public final boolean isAdReady() {
        return isReady();
    }

    public final void destroyAd() {
        destroy();
    }
}
