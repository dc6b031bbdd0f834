// Stand-in for the TorneRel mediation core (ad service SDK, not served): the ad networks of the line items.
package com.tornerel.ads.core.api.model;

public enum Network {
    MINTEGRAL,
    MOBRAIN
}
