// Stand-in for the TorneRel mediation core (ad service SDK, not served): the notice that an adapter's bid won.
package com.tornerel.ads.core.internal.bid;

public class BidWinNotice {
    public enum WinType {
        BID
    }

    private final WinType winType;

    public BidWinNotice(WinType winType) {
        this.winType = winType;
    }

    public WinType getWinType() {
        return winType;
    }
}
