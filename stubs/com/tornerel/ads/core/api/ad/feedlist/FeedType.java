// Stand-in for the TorneRel mediation core (ad service SDK, not served): the kind of view asked of a feed.
package com.tornerel.ads.core.api.ad.feedlist;

public enum FeedType {
    NATIVE
}
