// Stand-in for the TorneRel mediation core (ad service SDK, not served): the global per-network
// settings the app registers.
package com.tornerel.ads.core.api.ad.networkconfig;

public class NetworkConfigs {
    /** The app registers no network config, so there is none of any class. */
    public static <T> T getGlobalNetworkConfig(Class<T> configClass) {
        return null;
    }
}
