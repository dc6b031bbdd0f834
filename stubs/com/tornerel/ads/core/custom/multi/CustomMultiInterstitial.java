// Stand-in for the TorneRel mediation core (ad service SDK, not served): an interstitial adapter that picks
// its interstitial by mode.
package com.tornerel.ads.core.custom.multi;

import android.content.Context;

import com.tornerel.ads.core.api.listener.AdListener;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.custom.base.BaseInterstitial;

public abstract class CustomMultiInterstitial extends CustomMultiAd<AdListener, BaseInterstitial> {
    public CustomMultiInterstitial(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    protected abstract BaseInterstitial createInterstitial(Context context, ILineItem lineItem);

    @Override
    BaseInterstitial create(Context context, ILineItem lineItem) {
        return createInterstitial(context, lineItem);
    }

    protected AdListener getAdListener() {
        return listener();
    }

    @Override
    protected void loadAd() {
        ad.loadAd();
    }

    @Override
    protected boolean isReady() {
        return ad != null && ad.isReady();
    }

    public void show(Context context) {
        ad.show(context);
    }
}
