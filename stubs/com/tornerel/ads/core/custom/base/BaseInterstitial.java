// Stand-in for the TorneRel mediation core (ad service SDK, not served): the base of an interstitial. Unless
// the ad answers isReady itself, it is ready from its load until it is shown.
package com.tornerel.ads.core.custom.base;

import android.content.Context;

import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.AdListener;
import com.tornerel.ads.core.api.listener.HeaderBiddingListener;
import com.tornerel.ads.core.api.model.ILineItem;

public abstract class BaseInterstitial extends BaseAd {
    private final AdListener adListener;
    private boolean ready;

    public BaseInterstitial(Context context, ILineItem lineItem, AdListener adListener) {
        this(context, lineItem, adListener, null);
    }

    public BaseInterstitial(Context context, ILineItem lineItem, final AdListener adListener,
                            HeaderBiddingListener headerBiddingListener) {
        super(lineItem, headerBiddingListener);
        this.adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                ready = true;
                adListener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(AdError error) {
                ready = false;
                adListener.onAdFailedToLoad(error);
            }

            @Override
            public void onAdShown() {
                ready = false;
                adListener.onAdShown();
            }

            @Override
            public void onAdClicked() {
                adListener.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                ready = false;
                adListener.onAdClosed();
            }
        };
    }

    protected AdListener getAdListener() {
        return adListener;
    }

    public abstract void loadAd();

    public boolean isReady() {
        return ready;
    }

    public abstract void show(Context context);
}
