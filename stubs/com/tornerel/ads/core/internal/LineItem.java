// Stand-in for the TorneRel mediation core (ad service SDK, not served): a line item read from the ad-unit config.
package com.tornerel.ads.core.internal;

import com.tornerel.ads.core.api.model.AdUnit;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.model.Network;

import java.util.Map;
import java.util.UUID;

public class LineItem implements ILineItem {
    private final String name;
    private final AdUnit adUnit;
    private final Network network;
    private final String className;
    private final Map<String, String> serverExtras;
    private final boolean headerBidding;
    private final long requestTimeOut;
    private String tId;

    public LineItem(String name, AdUnit adUnit, Network network, String className,
                    Map<String, String> serverExtras, boolean headerBidding, long requestTimeOut) {
        this.name = name;
        this.adUnit = adUnit;
        this.network = network;
        this.className = className;
        this.serverExtras = serverExtras;
        this.headerBidding = headerBidding;
        this.requestTimeOut = requestTimeOut;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public AdUnit getAdUnit() {
        return adUnit;
    }

    @Override
    public Network getNetwork() {
        return network;
    }

    @Override
    public Map<String, String> getServerExtras() {
        return serverExtras;
    }

    @Override
    public boolean isHeaderBidding() {
        return headerBidding;
    }

    @Override
    public long getRequestTimeOut() {
        return requestTimeOut;
    }

    @Override
    public String getTId() {
        return tId;
    }

    String getClassName() {
        return className;
    }

    void newRequest() {
        tId = UUID.randomUUID().toString();
    }
}
