/*
 * Adapts Mintegral's MBInterstitialHandler to the mediation layer's BaseInterstitial. The
 * constructor starts the SDK if needed and builds a handler keyed by placement id and unit id from
 * the server extras. It attaches a listener that maps each SDK event onto the shared AdListener.
 * loadAd preloads through that handler and show displays through it, with results arriving later
 * through the listener.
 */
package com.tornerel.ads.mediation.interstitial;

import android.content.Context;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.out.InterstitialListener;
import com.mbridge.msdk.out.MBInterstitialHandler;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.AdListener;
import com.tornerel.ads.core.api.model.ILineItem;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.core.custom.base.BaseInterstitial;
import com.tornerel.ads.mediation.helper.MintegralHelper;

import java.util.HashMap;
import java.util.Map;

public class MobvistaImageInterstitial extends BaseInterstitial {
  private MBInterstitialHandler interstitialHandler;
  private InterstitialListener interstitialListener;

  public MobvistaImageInterstitial(Context context, ILineItem lineItem, AdListener adListener) {
    super(context, lineItem, adListener);
    TAG = "MintegralNormalInterstitial";
    // init runs before the handler is created, so the SDK has been started (when the extras allow
    // it) before any handler exists. Repeat calls from other ads return early.
    MintegralHelper.init(context, lineItem.getServerExtras());
    interstitialListener = new InterstitialListener() {
      @Override
      public void onInterstitialLoadSuccess() {
        getAdListener().onAdLoaded();
      }

      @Override
      public void onInterstitialLoadFail(String errorMsg) {
        LogUtil.d(TAG, "onInterstitialLoadFail: " + errorMsg);
        getAdListener().onAdFailedToLoad(AdError.INTERNAL_ERROR()
            .appendError(errorMsg));
      }

      @Override
      public void onInterstitialShowSuccess() {
        LogUtil.d(TAG, "onInterstitialShowSuccess");
        getAdListener().onAdShown();
      }

      // A show failure is reported as a close rather than an error, so the mediation layer sees
      // the same end event as after a normal dismissal.
      @Override
      public void onInterstitialShowFail(String errorMsg) {
        LogUtil.d(TAG, "onInterstitialShowFail: " + errorMsg);
        getAdListener().onAdClosed();
      }

      @Override
      public void onInterstitialAdClick() {
        LogUtil.d(TAG, "onInterstitialAdClick");
        getAdListener().onAdClicked();
      }

      @Override
      public void onInterstitialClosed() {
        LogUtil.d(TAG, "onInterstitialClosed");
        getAdListener().onAdClosed();
      }
    };

    // The placement id goes under the SDK's PLACEMENT_ID constant and the ad unit id under the
    // literal key unit_id. Either value is null when the extras lack its key.
    Map<String, Object> properties = new HashMap<>();
    properties.put(MBridgeConstans.PLACEMENT_ID,
        MintegralHelper.getPlacementId(lineItem.getServerExtras()));
    properties.put("unit_id",
        MintegralHelper.getAdUnitId(lineItem.getServerExtras()));

    interstitialHandler = new MBInterstitialHandler(context, properties);
    interstitialHandler.setInterstitialListener(interstitialListener);
  }

  @Override
  public void loadAd() {
    // Load success or failure is reported later through interstitialListener, not by this call.
    interstitialHandler.preload();
  }

  @Override
  public void show(Context context) {
    interstitialHandler.show();
  }

  @Override
  public void destroy() {

  }
}
