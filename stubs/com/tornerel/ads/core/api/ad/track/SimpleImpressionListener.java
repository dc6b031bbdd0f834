// Stand-in for the TorneRel mediation core (ad service SDK, not served): what an ad view's tracker reports; override the events needed.
package com.tornerel.ads.core.api.ad.track;

public abstract class SimpleImpressionListener {
    public void onImpression() {
    }

    public void onVisible() {
    }

    public void onHidden() {
    }
}
