/*
 * Supplies the Mobrain interstitial adapters with settings from a line item's server extras. It
 * also builds a listener that relays Mobrain load, show and close events to the mediation
 * AdListener. Both adapters read the ad unit id here in their constructors and create their
 * forwarding listener here in loadAd.
 */
package com.tornerel.ads.mediation.helper;

import android.text.TextUtils;

import com.mobrain.sdk.MobrainAdListener;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.AdListener;
import com.tornerel.ads.core.api.utils.LogUtil;

import java.util.Map;

/**
 * Reads Mobrain keys from the line item's server extras.
 */
public class MobrainHelper {
  private static final String TAG = "MobrainHelper";

  public static String getAdUnitId(Map<String, String> serverExtras) {
    // A missing adunit_id gives null, which the adapters pass to the ad's constructor as is.
    String adUnitId = serverExtras.get("adunit_id");
    LogUtil.d(TAG, "adunit_id: " + adUnitId);
    return adUnitId;
  }

  /**
   * 0: express interstitial, 1 and 2: full-screen video. A missing or blank value gives 0;
   * other text is trimmed and parsed.
   */
  public static int getInterstitialMode(Map<String, String> serverExtras) {
    String interstitial_mode = serverExtras.get("interstitial_mode");

    int interstitialMode = 0;
    if (interstitial_mode != null && !TextUtils.isEmpty(interstitial_mode.trim())) {
      // Text such as " 2 " parses to 2. Non-numeric text throws NumberFormatException to the
      // caller, and there is no range check, so 7 comes back as 7.
      interstitialMode = Integer.parseInt(interstitial_mode.trim());
    }

    LogUtil.d(TAG, "interstitial_mode: " + interstitialMode);
    return interstitialMode;
  }

  /**
   * Hands the SDK's interstitial events on to the mediation listener.
   */
  public static MobrainAdListener forward(final String tag, final AdListener adListener) {
    return new MobrainAdListener() {
      @Override
      public void onAdLoaded() {
        LogUtil.d(tag, "onAdLoaded");
        adListener.onAdLoaded();
      }

      @Override
      public void onAdLoadFail(String msg) {
        LogUtil.d(tag, "onAdLoadFail: " + msg);
        // Every load failure maps to INTERNAL_ERROR with the SDK message appended; no other error
        // code is produced.
        adListener.onAdFailedToLoad(AdError.INTERNAL_ERROR().appendError(msg));
      }

      @Override
      public void onAdShow() {
        LogUtil.d(tag, "onAdShow");
        adListener.onAdShown();
      }

      @Override
      public void onAdClosed() {
        LogUtil.d(tag, "onAdClosed");
        adListener.onAdClosed();
      }
    };
  }

  public static String getSdkVersion() {
    // Returns a fixed string rather than asking the SDK at runtime.
    return "2.9.0.0";
  }
}
