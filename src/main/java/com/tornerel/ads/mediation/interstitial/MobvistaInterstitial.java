/*
 * Picks the Mintegral interstitial implementation for a line item from its interstitial_mode
 * extra. It also reports the helper's version strings for the mediation layer.
 */
package com.tornerel.ads.mediation.interstitial;

import android.content.Context;

import androidx.annotation.Nullable;

import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.custom.base.BaseInterstitial;
import com.tornerel.ads.core.custom.multi.CustomMultiInterstitial;
import com.tornerel.ads.mediation.helper.MintegralHelper;

public class MobvistaInterstitial extends CustomMultiInterstitial {
  public MobvistaInterstitial(Context context, ILineItem lineItem) {
    super(context, lineItem);
  }

  @Nullable
  @Override
  protected BaseInterstitial createInterstitial(Context context, ILineItem lineItem) {
    BaseInterstitial interstitial;
    int mode = MintegralHelper.getInterstitialMode(lineItem.getServerExtras());
    // Mode 0, which is also what a missing or blank value parses to, gives the image interstitial.
    // Mode 1 gives the video interstitial, the only one that receives the header-bidding listener.
    // Any other value returns null.
    switch (mode) {
      case 0:
        interstitial = new MobvistaImageInterstitial(context, lineItem, getAdListener());
        break;
      case 1:
        interstitial = new MobvistaVideoInterstitial(context, lineItem, getAdListener(),
            getHeaderBiddingListener());
        break;
      default:
        interstitial = null;
        break;
    }
    return interstitial;
  }

  @Override
  protected void setTag() {
    TAG = "MintegralInterstitial";
  }

  @Override
  public String getMediationVersion() {
    return MintegralHelper.getMediationVersion();
  }

  @Override
  public String getNetworkSdkVersion() {
    return MintegralHelper.getSdkVersion();
  }
}
