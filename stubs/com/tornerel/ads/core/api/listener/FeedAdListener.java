// Stand-in for the TorneRel mediation core (ad service SDK, not served): the events a feed list adapter reports.
package com.tornerel.ads.core.api.listener;

import com.tornerel.ads.core.api.ad.feedlist.Feed;

public interface FeedAdListener extends LoadListener {
    void onAdShown(Feed feed);

    void onAdClicked(Feed feed);

    void onAdClosed(Feed feed);
}
