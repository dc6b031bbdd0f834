// Stand-in for the TorneRel mediation core (ad service SDK, not served): an adapter that picks its ad (by
// mode) on the first load and hands header bidding and destroy on to it.
package com.tornerel.ads.core.custom.multi;

import android.content.Context;

import com.tornerel.ads.core.api.listener.LoadListener;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.custom.CustomAd;
import com.tornerel.ads.core.custom.base.BaseAd;
import com.tornerel.ads.core.internal.bid.BidWinNotice;

abstract class CustomMultiAd<L extends LoadListener, A extends BaseAd> extends CustomAd<L> {
    protected A ad;

    CustomMultiAd(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    abstract A create(Context context, ILineItem lineItem);

    @Override
    protected boolean prepare() {
        if (ad == null) {
            ad = create(getContext(), getLineItem());
            if (ad != null) {
                ad.setHeaderBiddingListener(getHeaderBiddingListener());
            }
        }
        return ad != null;
    }

    @Override
    protected void headerBidding() {
        ad.headerBidding();
    }

    @Override
    protected void notifyHeaderBiddingWin(BidWinNotice bidWinNotice) {
        ad.notifyHeaderBiddingWin(bidWinNotice);
    }

    @Override
    protected void destroy() {
        if (ad != null) {
            ad.destroy();
        }
    }
}
