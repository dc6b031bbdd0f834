// Stand-in for the TorneRel mediation core (ad service SDK, not served): one loaded feed of a feed list adapter.
package com.tornerel.ads.core.api.ad.feedlist;

import android.content.Context;
import android.view.View;

import com.tornerel.ads.core.custom.CustomFeedList;

import java.util.List;

public class Feed<T> {
    private final CustomFeedList<T> owner;
    private final T data;

    public Feed(CustomFeedList<T> owner, T data) {
        this.owner = owner;
        this.data = data;
    }

    public static <T> Feed<T> findFeed(Object data, List<Feed<T>> feeds) {
        for (Feed<T> feed : feeds) {
            if (feed.data == data) {
                return feed;
            }
        }
        return null;
    }

    public FeedData getFeedData() {
        return owner.getFeedData(data);
    }

    public View getView(Context context) {
        return owner.getView(data, context);
    }
}
