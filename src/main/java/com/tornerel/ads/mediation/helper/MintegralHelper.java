/*
 * Reads Mintegral settings from a line item's server extras map and starts the Mintegral SDK once
 * per process. It also copies a Campaign's fields into the mediation layer's content info or
 * native layout. The id getters look up fixed keys and log the value they find. The mode getters
 * turn an optional numeric string into an int that defaults to 0. init is synchronized and guarded
 * by the static initialized flag, so each ad class can call it from its constructor, and only the
 * first call that has both app id and app key reaches the SDK.
 */
package com.tornerel.ads.mediation.helper;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.widget.MBAdChoice;
import com.tornerel.ads.core.api.TorneRelAds;
import com.tornerel.ads.core.api.ad.nativead.layout.NativeAdLayout;
import com.tornerel.ads.core.api.ad.networkconfig.NetworkConfigs;
import com.tornerel.ads.core.api.model.Network;
import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;
import com.tornerel.ads.core.api.utils.LogUtil;
import com.tornerel.ads.mediation.networkconfig.MintegralGlobalConfig;

import java.util.Map;

public class MintegralHelper {
  private static final String TAG = "MintegralHelper";

  /**
   * Set only after mBridgeSDK.init has been called. It is shared by every caller of init in the
   * process and is never reset here.
   */
  private static boolean initialized;

  private static String getAppKey(Map<String, String> serverExtras) {
    String appkey = serverExtras.get("app_key");
    LogUtil.d(TAG, "app_key: " + appkey);
    return appkey;
  }

  private static String getAppId(Map<String, String> serverExtras) {
    String appid = serverExtras.get("app_id");
    LogUtil.d(TAG, "app_id: " + appid);
    return appid;
  }

  public static String getPlacementId(Map<String, String> serverExtras) {
    String placementId = serverExtras.get("placement_id");
    LogUtil.d(TAG, "placement_id: " + placementId);
    return placementId;
  }

  public static String getAdUnitId(Map<String, String> serverExtras) {
    String adUnitId = serverExtras.get("adunit_id");
    LogUtil.d(TAG, "adunit_id: " + adUnitId);
    return adUnitId;
  }

  /**
   * The value is trimmed before parsing, so " 1 " gives 1, while null, "" or "   " give 0. A
   * non-numeric value such as "a" makes Integer.parseInt throw NumberFormatException.
   */
  public static int getInterstitialMode(Map<String, String> serverExtras) {
    // 0: MBInterstitialHandler, 1: MBInterstitialVideo
    String interstitial_mode = serverExtras.get("interstitial_mode");

    int interstitialMode = 0;
    if (interstitial_mode != null && !TextUtils.isEmpty(interstitial_mode.trim())) {
      interstitialMode = Integer.parseInt(interstitial_mode.trim());
    }

    LogUtil.d(TAG, "interstitial_mode: " + interstitialMode);
    return interstitialMode;
  }

  /**
   * Parses the rewardedvideo_mode key by the same rule as the interstitial mode. For example, a
   * missing key gives 0 and "2" gives 2.
   */
  public static int getRewardedVideoMode(Map<String, String> serverExtras) {
    String reward_mode = serverExtras.get("rewardedvideo_mode");

    int rewardMode = 0;
    if (reward_mode != null && !TextUtils.isEmpty(reward_mode.trim())) {
      rewardMode = Integer.parseInt(reward_mode.trim());
    }

    LogUtil.d(TAG, "rewardedvideo_mode: " + rewardMode);
    return rewardMode;
  }

  /**
   * Parses the feedlist_mode key by the same trimming and default-to-0 rule.
   */
  public static int getFeedListMode(Map<String, String> serverExtras) {
    String feedlist_mode = serverExtras.get("feedlist_mode");

    int feedlistMode = 0;
    if (feedlist_mode != null && !TextUtils.isEmpty(feedlist_mode.trim())) {
      feedlistMode = Integer.parseInt(feedlist_mode.trim());
    }

    LogUtil.d(TAG, "feedlist_mode: " + feedlistMode);
    return feedlistMode;
  }

  /**
   * The version line is logged on every call, before the initialized check. When app id or app key
   * is empty, the method returns without setting initialized, so a later call with complete extras
   * can still start the SDK.
   */
  public synchronized static void init(Context context, Map<String, String> serverExtras) {
    LogUtil.d(TAG, "TikTok SDK Version: " + getSdkVersion() +
        ", Mediation SDK Version: " + getMediationVersion() + ", TorneRel Version Must >= 1.14.8");
    if (initialized) {
      return;
    }
    // The debug flag is set before the check for missing keys, so it is updated even on calls that
    // do not initialize the SDK.
    MBridgeConstans.DEBUG = isDebugMode();
    String appkey = getAppKey(serverExtras);
    String appid = getAppId(serverExtras);

    if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(appkey)) {
      return;
    }

    MBridgeSDK mBridgeSDK = MBridgeSDKFactory.getMBridgeSDK();
    // Passes 1 when isUserInfoAuthorized returns true and 0 otherwise.
    mBridgeSDK.setUserPrivateInfoType(context,
        "authority_all_info", isUserInfoAuthorized() ? 1 : 0);
    MintegralGlobalConfig mintegralConfig = NetworkConfigs.getGlobalNetworkConfig(MintegralGlobalConfig.class);
    // Do-not-track is on only when a global Mintegral config exists and its CCPA status is true. A
    // missing config counts as off.
    mBridgeSDK.setDoNotTrackStatus(mintegralConfig != null && mintegralConfig.getCCPAStatus());

    Map<String, String>map =
        mBridgeSDK.getMBConfigurationMap(appid, appkey);
    // The SDK is given the application context rather than the caller's context, for example an
    // activity.
    mBridgeSDK.init(map, context.getApplicationContext());

    initialized = true;
  }

  /**
   * Returns true when the named class can be loaded from the classpath. Otherwise it returns
   * whether the default TorneRelAds instance reports GDPR consent. Any Exception or Error from the
   * class lookup is printed and treated as the class being absent.
   */
  private static boolean isUserInfoAuthorized() {
    boolean hasChinaSame = false;
    try {
      Class.forName("com.mbridge.msdk.optimize.SensitiveDataUtil");
      hasChinaSame = true;
    } catch (Exception | Error e) {
      e.printStackTrace();
    }
    LogUtil.d(TAG, "has ChinaSame AAR: " + hasChinaSame);
    return hasChinaSame || TorneRelAds.getDefault().isGdprConsent();
  }

  private static boolean isDebugMode() {
    boolean debugMode = TorneRelAds.getDefault().isNetworkDebugMode(Network.MINTEGRAL);
    LogUtil.d(TAG, "isDebugMode: " + debugMode);
    return debugMode;
  }

  public static void fillAdContentInfo(AdContentInfo adContentInfo, Campaign campaign) {
    adContentInfo.setTitle(campaign.getAppName());
    adContentInfo.setBody(campaign.getAppDesc());
    adContentInfo.setCallToAction(campaign.getAdCall());
    adContentInfo.setPkgName(campaign.getPackageName());
    // A non-empty package name marks the ad as an app. A null or empty package name marks it as
    // not an app.
    adContentInfo.setIsApp(!TextUtils.isEmpty(campaign.getPackageName()) ? AdContentInfo.IsApp.YES
        : AdContentInfo.IsApp.NO);
    adContentInfo.setImageUrl(campaign.getImageUrl());
    adContentInfo.setIconUrl(campaign.getIconUrl());
    // The rating is stored as text made by String.valueOf, so a rating of 4.5 becomes "4.5".
    adContentInfo.setRating(String.valueOf(campaign.getRating()));
  }

  public static void fillNativeAdLayout(NativeAdLayout adLayout,
                                        MBMediaView mediaView,
                                        Campaign campaign) {
    adLayout.setTitle(campaign.getAppName());
    adLayout.setBody(campaign.getAppDesc());
    adLayout.setCallToAction(campaign.getAdCall());
    // This context comes from the layout's root view and is used only to build the AdChoices view.
    Context context = adLayout.getRootLayout().getContext();

    // The media view is attached only when the layout has a slot for it. Otherwise the passed
    // mediaView is left unused.
    if (adLayout.hasMediaViewLayout()) {
      adLayout.setMediaView(mediaView);
    }
    // A ready icon drawable is preferred. Otherwise the icon URL is handed to the layout.
    if (campaign.getIconDrawable() != null) {
      adLayout.setIcon(campaign.getIconDrawable());
    } else {
      adLayout.setIcon(campaign.getIconUrl());
    }

    // An AdChoices view is built and bound to the campaign only when the layout has room for one.
    if (adLayout.hasAdChoicesLayout()) {
      MBAdChoice mbAdChoice = new MBAdChoice(context);
      mbAdChoice.setCampaign(campaign);
      adLayout.setAdChoicesView(mbAdChoice);
    }

    adLayout.setRating(campaign.getRating());
  }

  /**
   * These fixed strings are logged by init and returned by the Mintegral ad classes as their
   * version values.
   */
  public static String getMediationVersion() {
    return "15.5.47.0";
  }

  public static String getSdkVersion() {
    return "MAL_15.5.47";
  }
}
