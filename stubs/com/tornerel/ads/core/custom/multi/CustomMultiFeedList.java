// Stand-in for the TorneRel mediation core (ad service SDK, not served): a feed list adapter that picks its
// feed list by mode; each load asks for one ad.
package com.tornerel.ads.core.custom.multi;

import android.content.Context;
import android.view.View;

import com.tornerel.ads.core.api.ad.feedlist.Feed;
import com.tornerel.ads.core.api.ad.feedlist.FeedData;
import com.tornerel.ads.core.api.ad.feedlist.FeedType;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.custom.CustomFeedList;
import com.tornerel.ads.core.custom.base.BaseFeedList;
import com.tornerel.ads.core.internal.bid.BidWinNotice;

import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class CustomMultiFeedList extends CustomFeedList<Object> {
    private BaseFeedList feedList;

    public CustomMultiFeedList(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    protected abstract BaseFeedList createFeedList(Context context, ILineItem lineItem);

    @Override
    protected boolean prepare() {
        if (feedList == null) {
            feedList = createFeedList(getContext(), getLineItem());
            if (feedList != null) {
                feedList.setHeaderBiddingListener(getHeaderBiddingListener());
            }
        }
        return feedList != null;
    }

    @Override
    protected void headerBidding() {
        feedList.headerBidding();
    }

    @Override
    protected void notifyHeaderBiddingWin(BidWinNotice bidWinNotice) {
        feedList.notifyHeaderBiddingWin(bidWinNotice);
    }

    @Override
    protected void loadAd() {
        feedList.loadAd(1);
    }

    @Override
    protected List<Feed<Object>> getFeedList() {
        return feedList.getFeedList(this);
    }

    @Override
    public FeedData getFeedData(Object data) {
        return feedList.getFeedData(data);
    }

    @Override
    public View getView(Object data, Context context) {
        return feedList.getView(data, FeedType.NATIVE, new NativeAdLayout(context));
    }

    @Override
    protected void destroy() {
        if (feedList != null) {
            feedList.destroy();
        }
    }
}
