// Stand-in for the TorneRel mediation core (ad service SDK, not served): the base of a feed list adapter. It
// keeps the feeds of its last load (ready while one is left) and gives their content and views.
package com.tornerel.ads.core.custom;

import android.content.Context;
import android.view.View;

import com.tornerel.ads.core.api.ad.feedlist.Feed;
import com.tornerel.ads.core.api.ad.feedlist.FeedData;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.FeedAdListener;
import com.tornerel.ads.core.api.model.ILineItem;

import java.util.ArrayList;
import java.util.List;

public abstract class CustomFeedList<T> extends CustomAd<FeedAdListener> {
    private List<Feed<T>> feeds = new ArrayList<>();
    private final FeedAdListener feedAdListener = new FeedAdListener() {
        @Override
        public void onAdLoaded() {
            feeds = new ArrayList<>(getFeedList());
            listener().onAdLoaded();
        }

        @Override
        public void onAdFailedToLoad(AdError error) {
            feeds.clear();
            listener().onAdFailedToLoad(error);
        }

        @Override
        public void onAdShown(Feed feed) {
            listener().onAdShown(feed);
        }

        @Override
        public void onAdClicked(Feed feed) {
            listener().onAdClicked(feed);
        }

        @Override
        public void onAdClosed(Feed feed) {
            listener().onAdClosed(feed);
        }
    };

    public CustomFeedList(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    protected FeedAdListener getFeedAdListener() {
        return feedAdListener;
    }

    protected abstract List<Feed<T>> getFeedList();

    @Override
    protected boolean isReady() {
        return !feeds.isEmpty();
    }

    /** The feeds loaded and not yet taken; the host removes the one it shows. */
    public List<Feed<T>> getFeeds() {
        return feeds;
    }

    public abstract FeedData getFeedData(T data);

    public abstract View getView(T data, Context context);
}
