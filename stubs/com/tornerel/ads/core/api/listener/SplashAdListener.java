// Stand-in for the TorneRel mediation core (ad service SDK, not served): the events a splash adapter reports.
package com.tornerel.ads.core.api.listener;

public interface SplashAdListener extends AdListener {
    void onAdSkipped();
}
