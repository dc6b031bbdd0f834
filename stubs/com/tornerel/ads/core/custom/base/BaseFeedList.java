// Stand-in for the TorneRel mediation core (ad service SDK, not served): the base of a feed list: it loads
// adCount ads, turns them into feeds of the host's list and gives each feed's content and view.
package com.tornerel.ads.core.custom.base;

import android.content.Context;
import android.view.View;

import com.tornerel.ads.core.api.ad.feedlist.Feed;
import com.tornerel.ads.core.api.ad.feedlist.FeedData;
import com.tornerel.ads.core.api.ad.feedlist.FeedType;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.listener.FeedAdListener;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.custom.CustomFeedList;

import java.util.List;

public abstract class BaseFeedList<T> extends BaseAd {
    private final FeedAdListener feedAdListener;

    public BaseFeedList(Context context, ILineItem lineItem, FeedAdListener feedAdListener) {
        super(lineItem, null);
        this.feedAdListener = feedAdListener;
    }

    protected FeedAdListener getFeedAdListener() {
        return feedAdListener;
    }

    public abstract void loadAd(int adCount);

    public abstract FeedData getFeedData(T data);

    public abstract List<Feed<T>> getFeedList(CustomFeedList<T> customFeedList);

    public abstract View getView(T data, FeedType feedType, NativeAdLayout nativeAdLayout);
}
