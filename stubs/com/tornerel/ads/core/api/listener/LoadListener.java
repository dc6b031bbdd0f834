// Stand-in for the TorneRel mediation core (ad service SDK, not served): the load events every adapter listener has.
package com.tornerel.ads.core.api.listener;

public interface LoadListener {
    void onAdLoaded();

    void onAdFailedToLoad(AdError error);
}
