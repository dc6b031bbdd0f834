// Stand-in for the TorneRel mediation core (ad service SDK, not served): the content of one feed.
package com.tornerel.ads.core.api.ad.feedlist;

import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;

public class FeedData extends AdContentInfo {
    private int adMode;

    public void setAdMode(int adMode) {
        this.adMode = adMode;
    }
}
