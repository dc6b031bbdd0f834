// Stand-in for the TorneRel mediation core (ad service SDK, not served): the events an interstitial adapter reports.
package com.tornerel.ads.core.api.listener;

public interface AdListener extends LoadListener {
    void onAdShown();

    void onAdClicked();

    void onAdClosed();
}
