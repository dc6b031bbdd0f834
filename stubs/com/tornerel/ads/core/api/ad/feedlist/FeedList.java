// Stand-in for the TorneRel mediation core (ad service SDK, not served): a feed list ad unit. The host takes
// a loaded feed's view to show it.
package com.tornerel.ads.core.api.ad.feedlist;

import android.content.Context;
import android.view.View;

import com.tornerel.ads.core.api.ad.config.AdSize;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.newapi.FeedAdListener;
import com.tornerel.ads.core.custom.CustomFeedList;
import com.tornerel.ads.core.internal.AdSlot;

import java.util.List;

public class FeedList extends AdSlot<CustomFeedList<?>, com.tornerel.ads.core.api.listener.FeedAdListener> {
    private FeedAdListener listener;
    private final com.tornerel.ads.core.api.listener.FeedAdListener adapterListener =
            new com.tornerel.ads.core.api.listener.FeedAdListener() {
                @Override
                public void onAdLoaded() {
                    listener.onAdLoaded(lineItem);
                }

                @Override
                public void onAdFailedToLoad(AdError error) {
                    listener.onAdFailedToLoad(error);
                }

                @Override
                public void onAdShown(Feed feed) {
                    listener.onAdShown(lineItem, feed);
                }

                @Override
                public void onAdClicked(Feed feed) {
                    listener.onAdClicked(lineItem, feed);
                }

                @Override
                public void onAdClosed(Feed feed) {
                    listener.onAdClosed(lineItem, feed);
                }
            };

    public FeedList(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    @Override
    protected com.tornerel.ads.core.api.listener.FeedAdListener adapterListener() {
        return adapterListener;
    }

    public void setADListener(FeedAdListener listener) {
        this.listener = listener;
    }

    public void setExpressAdSize(AdSize adSize) {
        if (lineItem() != null) {
            lineItem.getAdUnit().getAdConfig().setExpressAdSize(adSize);
        }
    }

    /** Takes the next loaded feed and gives its view for the scene; null when none is loaded. */
    public View getFeedView(Context context, String sceneId) {
        if (!isReady()) {
            return null;
        }
        logShow(sceneId);
        List<? extends Feed<?>> feeds = adapter.getFeeds();
        return feeds.remove(0).getView(context);
    }
}
