// Stand-in for the TorneRel mediation core (ad service SDK, not served): the notice that an adapter's bid lost (each ad unit here has one line item, so its bid never loses).
package com.tornerel.ads.core.internal.bid;

public class BidLossNotice {
}
