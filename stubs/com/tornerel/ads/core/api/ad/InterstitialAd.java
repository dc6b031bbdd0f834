// Stand-in for the TorneRel mediation core (ad service SDK, not served): an interstitial ad unit.
package com.tornerel.ads.core.api.ad;

import android.content.Context;

import com.tornerel.ads.core.api.listener.newapi.AdListener;
import com.tornerel.ads.core.custom.multi.CustomMultiInterstitial;
import com.tornerel.ads.core.internal.AdSlot;

public class InterstitialAd extends AdSlot<CustomMultiInterstitial, com.tornerel.ads.core.api.listener.AdListener> {
    private AdListener listener;
    private final Events events = new Events() {
        @Override
        protected AdListener app() {
            return listener;
        }
    };

    public InterstitialAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    @Override
    protected com.tornerel.ads.core.api.listener.AdListener adapterListener() {
        return events;
    }

    public void setADListener(AdListener listener) {
        this.listener = listener;
    }

    public void show(Context context, String sceneId) {
        logShow(sceneId);
        adapter.show(context);
    }
}
