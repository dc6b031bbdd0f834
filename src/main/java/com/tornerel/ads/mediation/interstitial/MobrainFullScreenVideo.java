/*
 * Adapts a Mobrain full-screen video ad to the BaseInterstitial lifecycle. It is created with the
 * line item's ad unit id, and loadAd applies the ad config's mute setting before loading with the
 * shared forwarding listener. show plays the video in an Activity, and destroy frees it.
 */
package com.tornerel.ads.mediation.interstitial;

import android.app.Activity;
import android.content.Context;

import com.mobrain.sdk.MobrainFullVideoAd;
import com.tornerel.ads.core.api.listener.AdListener;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.custom.base.BaseInterstitial;
import com.tornerel.ads.core.custom.multi.CustomMultiInterstitial;
import com.tornerel.ads.mediation.helper.MobrainHelper;

/**
 * Mode 1 and 2 Mobrain interstitial: a full-screen video, muted as the ad config says.
 */
public class MobrainFullScreenVideo extends BaseInterstitial {
  private final MobrainFullVideoAd fullVideoAd;

  public MobrainFullScreenVideo(CustomMultiInterstitial customInterstitial, Context context,
                                ILineItem lineItem, AdListener adListener) {
    super(context, lineItem, adListener);
    TAG = "MobrainFullScreenVideo";
    fullVideoAd = new MobrainFullVideoAd(context,
        MobrainHelper.getAdUnitId(lineItem.getServerExtras()));
  }

  @Override
  public void loadAd() {
    // Mute is read at each load, so a changed ad config affects the next load, not an ad already
    // loaded.
    boolean muted = getAdConfig().isMuted();
    LogUtil.d(TAG, "AdConfig muted: " + muted);
    fullVideoAd.setMuted(muted);
    fullVideoAd.loadAd(MobrainHelper.forward(TAG, getAdListener()));
  }

  @Override
  public void show(Context context) {
    // The context passed to show must be an Activity, or this cast throws ClassCastException.
    fullVideoAd.showAd((Activity) context);
  }

  @Override
  public void destroy() {
    fullVideoAd.destroy();
  }
}
