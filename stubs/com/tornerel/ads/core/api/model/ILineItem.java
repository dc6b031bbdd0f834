// Stand-in for the TorneRel mediation core (ad service SDK, not served): a line item of an ad unit.
package com.tornerel.ads.core.api.model;

import java.util.Map;

public interface ILineItem {
    String getName();

    AdUnit getAdUnit();

    Network getNetwork();

    Map<String, String> getServerExtras();

    boolean isHeaderBidding();

    long getRequestTimeOut();

    /** Id of the current request, new on each load. */
    String getTId();
}
