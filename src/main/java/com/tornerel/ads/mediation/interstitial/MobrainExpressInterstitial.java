/*
 * Adapts a Mobrain express interstitial to the mediation BaseInterstitial lifecycle. The
 * constructor creates the ad for the line item's ad unit id, and loadAd sets the express size and
 * starts loading with a forwarding listener. show displays the ad in an Activity, and destroy
 * releases it.
 */
package com.tornerel.ads.mediation.interstitial;

import android.app.Activity;
import android.content.Context;

import com.mobrain.sdk.MobrainInterstitialAd;
import com.tornerel.ads.core.api.ad.config.AdSize;
import com.tornerel.ads.core.api.listener.AdListener;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.custom.base.BaseInterstitial;
import com.tornerel.ads.core.custom.multi.CustomMultiInterstitial;
import com.tornerel.ads.mediation.helper.MobrainHelper;

/**
 * Mode 0 Mobrain interstitial: an express ad rendered at the ad config's express size.
 */
public class MobrainExpressInterstitial extends BaseInterstitial {
  private final MobrainInterstitialAd interstitialAd;
  private final Context context;

  public MobrainExpressInterstitial(CustomMultiInterstitial customInterstitial, Context context,
                                    ILineItem lineItem, AdListener adListener) {
    super(context, lineItem, adListener);
    TAG = "MobrainExpressInterstitial";
    // The constructor's context is kept because loadAd needs it to turn the ad size into pixels.
    this.context = context;
    interstitialAd = new MobrainInterstitialAd(context,
        MobrainHelper.getAdUnitId(lineItem.getServerExtras()));
  }

  @Override
  public void loadAd() {
    // A default size is used when the ad config gives none; the size is read again on every load,
    // so it follows the current config.
    AdSize adSize = getAdConfig().getExpressAdSizeOrDefault();
    LogUtil.d(TAG, "AdConfig Express AdSize: " + adSize);
    // Pixels are computed with the constructor's context, not the one later passed to show.
    interstitialAd.setExpressSize(adSize.getWidthPx(context), adSize.getHeightPx(context));
    interstitialAd.loadAd(MobrainHelper.forward(TAG, getAdListener()));
  }

  @Override
  public void show(Context context) {
    // The context passed to show must be an Activity, or this cast throws ClassCastException.
    interstitialAd.showAd((Activity) context);
  }

  @Override
  public void destroy() {
    interstitialAd.destroy();
  }
}
