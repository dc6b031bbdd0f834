// Stand-in for the TorneRel mediation core (ad service SDK, not served): the splash events the app receives.
package com.tornerel.ads.core.api.listener.newapi;

import com.tornerel.ads.core.api.model.ILineItem;

public interface SplashAdListener extends AdListener {
    void onAdSkipped(ILineItem lineItem);
}
