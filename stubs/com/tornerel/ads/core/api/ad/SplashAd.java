// Stand-in for the TorneRel mediation core (ad service SDK, not served): a splash ad unit, shown in the
// container as soon as it has loaded.
package com.tornerel.ads.core.api.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.tornerel.ads.core.api.listener.newapi.SplashAdListener;
import com.tornerel.ads.core.custom.CustomSplash;
import com.tornerel.ads.core.internal.AdSlot;

public class SplashAd extends AdSlot<CustomSplash, com.tornerel.ads.core.api.listener.SplashAdListener> {
    private SplashAdListener listener;
    private ViewGroup container;
    private String sceneId;
    private final SplashEvents events = new SplashEvents();

    public SplashAd(Context context) {
        super(context, null);
    }

    @Override
    protected com.tornerel.ads.core.api.listener.SplashAdListener adapterListener() {
        return events;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setADListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    private class SplashEvents extends Events implements com.tornerel.ads.core.api.listener.SplashAdListener {
        @Override
        protected SplashAdListener app() {
            return listener;
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            if (adapter != null && adapter.isAdReady()) {
                logShow(sceneId);
                adapter.show(container);
            }
        }

        @Override
        public void onAdSkipped() {
            listener.onAdSkipped(lineItem);
        }
    }
}
