/*
 * Chooses which interstitial implementation to build for a line item, based on the interstitial
 * mode in its server extras as read by MobrainHelper. It also reports fixed version values for the
 * mediation layer.
 */
package com.tornerel.ads.mediation.interstitial;

import android.content.Context;

import androidx.annotation.Nullable;

import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.custom.base.BaseInterstitial;
import com.tornerel.ads.core.custom.multi.CustomMultiInterstitial;
import com.tornerel.ads.mediation.helper.MobrainHelper;

public class MobrainInterstitial extends CustomMultiInterstitial {
  public MobrainInterstitial(Context context, ILineItem lineItem) {
    super(context, lineItem);
  }

  @Nullable
  @Override
  protected BaseInterstitial createInterstitial(Context context, ILineItem lineItem) {
    BaseInterstitial interstitial;
    int mode = MobrainHelper.getInterstitialMode(lineItem.getServerExtras());
    // Mode 0 builds the express interstitial, and modes 1 and 2 both build the full-screen video
    // variant. Any other value returns null. Each implementation receives this object, the
    // context, the line item and the shared ad listener.
    switch (mode) {
      case 0:
        interstitial = new MobrainExpressInterstitial(this, context,
            lineItem, getAdListener());
        break;
      case 1:
      case 2:
        interstitial = new MobrainFullScreenVideo(this, context,
            lineItem, getAdListener());
        break;
      default:
        interstitial = null;
        break;
    }
    return interstitial;
  }

  @Override
  public String getMediationVersion() {
    return "2.9.0.0.1";
  }

  @Override
  public String getNetworkSdkVersion() {
    return MobrainHelper.getSdkVersion();
  }
}
