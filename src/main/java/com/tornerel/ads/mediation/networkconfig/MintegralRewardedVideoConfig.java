package com.tornerel.ads.mediation.networkconfig;

/**
 * Marks that the app configured Mintegral rewarded videos; the mute setting comes from the ad
 * config.
 */
public class MintegralRewardedVideoConfig {
}
