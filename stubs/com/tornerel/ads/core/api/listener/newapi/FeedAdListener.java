// Stand-in for the TorneRel mediation core (ad service SDK, not served): the feed list events the app receives.
package com.tornerel.ads.core.api.listener.newapi;

import com.tornerel.ads.core.api.ad.feedlist.Feed;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.model.ILineItem;

public interface FeedAdListener {
    void onAdLoaded(ILineItem lineItem);

    void onAdFailedToLoad(AdError error);

    void onAdShown(ILineItem lineItem, Feed feed);

    void onAdClicked(ILineItem lineItem, Feed feed);

    void onAdClosed(ILineItem lineItem, Feed feed);
}
