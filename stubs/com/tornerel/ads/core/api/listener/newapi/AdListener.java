// Stand-in for the TorneRel mediation core (ad service SDK, not served): the ad events the app receives, with the line item.
package com.tornerel.ads.core.api.listener.newapi;

import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.model.ILineItem;

public interface AdListener {
    void onAdLoaded(ILineItem lineItem);

    void onAdFailedToLoad(AdError error);

    void onAdShown(ILineItem lineItem);

    void onAdClicked(ILineItem lineItem);

    void onAdClosed(ILineItem lineItem);
}
