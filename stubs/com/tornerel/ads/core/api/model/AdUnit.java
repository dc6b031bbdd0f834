// Stand-in for the TorneRel mediation core (ad service SDK, not served): an ad unit and its ad config.
package com.tornerel.ads.core.api.model;

import com.tornerel.ads.core.api.ad.config.AdConfig;

public class AdUnit {
    private final String id;
    private final AdConfig adConfig;

    public AdUnit(String id, AdConfig adConfig) {
        this.id = id;
        this.adConfig = adConfig;
    }

    public String getId() {
        return id;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }
}
