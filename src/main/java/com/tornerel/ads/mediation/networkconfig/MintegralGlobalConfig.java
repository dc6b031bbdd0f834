package com.tornerel.ads.mediation.networkconfig;

/**
 * Mintegral settings for every ad unit. CCPA status true asks the SDK not to track the user.
 */
public class MintegralGlobalConfig {
  private boolean ccpaStatus;

  public MintegralGlobalConfig setCCPAStatus(boolean ccpaStatus) {
    this.ccpaStatus = ccpaStatus;
    return this;
  }

  public boolean getCCPAStatus() {
    return ccpaStatus;
  }
}
