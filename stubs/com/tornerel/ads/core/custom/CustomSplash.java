// Stand-in for the TorneRel mediation core (ad service SDK, not served): the base of a splash adapter; once
// loaded, the core shows it in the host's container.
package com.tornerel.ads.core.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tornerel.ads.core.api.listener.SplashAdListener;
import com.tornerel.ads.core.api.model.ILineItem;

public abstract class CustomSplash extends CustomAd<SplashAdListener> {
    private ViewGroup container;

    public CustomSplash(Context context, ILineItem lineItem) {
        super(context, lineItem);
    }

    protected SplashAdListener getSplashAdListener() {
        return listener();
    }

    protected ViewGroup getContainer() {
        return container;
    }

    protected abstract View getAdView();

    public final void show(ViewGroup container) {
        this.container = container;
        View view = getAdView();
        if (view != container) {
            container.removeAllViews();
            container.addView(view);
        }
    }
}
