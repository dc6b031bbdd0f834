package com.tornerel.ads.mediation.networkconfig;

/**
 * Marks that the app configured Mintegral video interstitials; the mute setting comes from the
 * ad config.
 */
public class MintegralVideoInterstitialConfig {
}
