// Stand-in for the TorneRel mediation core (ad service SDK, not served): the ad of one ad unit. On the first
// load it creates the adapter class its line item names; isReady and destroy go to the adapter.
package com.tornerel.ads.core.internal;

import android.content.Context;

import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.AdListener;
import com.tornerel.ads.core.api.listener.LoadListener;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.custom.CustomAd;

public abstract class AdSlot<A extends CustomAd<L>, L extends LoadListener> {
    private static final String TAG = "TorneRelAd";
    protected final Context context;
    protected String adUnitId;
    protected LineItem lineItem;
    protected A adapter;

    protected AdSlot(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** The listener the adapter reports to; it calls the app's listener with the line item. */
    protected abstract L adapterListener();

    protected LineItem lineItem() {
        if (lineItem == null) {
            lineItem = AdUnits.find(context, adUnitId);
        }
        return lineItem;
    }

    @SuppressWarnings("unchecked")
    public void loadAd() {
        if (adapter == null) {
            if (lineItem() == null) {
                adapterListener().onAdFailedToLoad(AdError.INVALID_REQUEST()
                        .appendError("Unknown ad unit: " + adUnitId));
                return;
            }
            try {
                adapter = (A) Class.forName(lineItem.getClassName())
                        .getConstructor(Context.class, ILineItem.class).newInstance(context, lineItem);
            } catch (ReflectiveOperationException e) {
                adapterListener().onAdFailedToLoad(AdError.INTERNAL_ERROR()
                        .appendError("Can't create " + lineItem.getClassName() + ": " + e));
                return;
            }
        }
        lineItem.newRequest();
        LogUtil.d(TAG, "loadAd " + adUnitId + ", " + TorneRelAds.getDefault().getSegment());
        adapter.load(adapterListener());
    }

    public boolean isReady() {
        return adapter != null && adapter.isAdReady();
    }

    protected void logShow(String sceneId) {
        LogUtil.d(TAG, "show " + adUnitId + ", scene: " + sceneId);
    }

    /** Turns an adapter's ad events into the app listener's calls with the line item. */
    protected abstract class Events implements AdListener {
        protected abstract com.tornerel.ads.core.api.listener.newapi.AdListener app();

        @Override
        public void onAdLoaded() {
            app().onAdLoaded(lineItem);
        }

        @Override
        public void onAdFailedToLoad(AdError error) {
            app().onAdFailedToLoad(error);
        }

        @Override
        public void onAdShown() {
            app().onAdShown(lineItem);
        }

        @Override
        public void onAdClicked() {
            app().onAdClicked(lineItem);
        }

        @Override
        public void onAdClosed() {
            app().onAdClosed(lineItem);
        }
    }

    public void destroy() {
        if (adapter != null) {
            adapter.destroyAd();
            adapter = null;
        }
    }
}
