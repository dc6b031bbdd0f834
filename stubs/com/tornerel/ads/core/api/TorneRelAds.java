// Stand-in for the TorneRel mediation core (ad service SDK, not served): its settings.
package com.tornerel.ads.core.api;

import com.tornerel.ads.core.api.model.Network;
import com.tornerel.ads.core.api.segment.Segment;

public class TorneRelAds {
    private static final TorneRelAds DEFAULT = new TorneRelAds();
    private Segment segment;

    public static TorneRelAds getDefault() {
        return DEFAULT;
    }

    public Segment getSegment() {
        return segment;
    }

    public void setSegment(Segment segment) {
        this.segment = segment;
    }

    /** The app gives no GDPR consent. */
    public boolean isGdprConsent() {
        return false;
    }

    /** The app turns no network's debug mode on. */
    public boolean isNetworkDebugMode(Network network) {
        return false;
    }
}
