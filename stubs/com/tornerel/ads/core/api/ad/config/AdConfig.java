// Stand-in for the TorneRel mediation core (ad service SDK, not served): the settings of one ad unit.
package com.tornerel.ads.core.api.ad.config;

public class AdConfig {
    private static final AdSize DEFAULT_EXPRESS_SIZE = new AdSize(320, 250);
    private final boolean muted;
    private AdSize expressAdSize;

    public AdConfig(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setExpressAdSize(AdSize expressAdSize) {
        this.expressAdSize = expressAdSize;
    }

    public AdSize getExpressAdSizeOrDefault() {
        return expressAdSize != null ? expressAdSize : DEFAULT_EXPRESS_SIZE;
    }
}
