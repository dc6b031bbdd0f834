// Stand-in for the TorneRel mediation core (ad service SDK, not served): keeps one ad per ad unit
// for the app, made on first use.
package com.tornerel.ads.core.api;

import android.app.Activity;

import com.tornerel.ads.core.api.ad.InterstitialAd;
import com.tornerel.ads.core.api.ad.RewardedVideoAd;
import com.tornerel.ads.core.api.ad.feedlist.FeedList;
import com.tornerel.ads.core.internal.AdSlot;

import java.util.HashMap;
import java.util.Map;

public class TorneRelAdLoader {
    private static final Map<String, InterstitialAd> interstitials = new HashMap<>();
    private static final Map<String, RewardedVideoAd> rewardedVideos = new HashMap<>();
    private static final Map<String, FeedList> feedLists = new HashMap<>();

    public static FeedList getFeedList(Activity activity, String adUnitId) {
        return feedLists.computeIfAbsent(adUnitId, id -> new FeedList(activity, id));
    }

    public static boolean isFeedListReady(String adUnitId) {
        return isReady(feedLists.get(adUnitId));
    }

    public static InterstitialAd getInterstitial(Activity activity, String adUnitId) {
        return interstitials.computeIfAbsent(adUnitId, id -> new InterstitialAd(activity, id));
    }

    public static void loadInterstitial(Activity activity, String adUnitId) {
        getInterstitial(activity, adUnitId).loadAd();
    }

    public static boolean isInterstitialReady(String adUnitId) {
        return isReady(interstitials.get(adUnitId));
    }

    public static void showInterstitial(Activity activity, String adUnitId) {
        showInterstitial(activity, adUnitId, null);
    }

    public static void showInterstitial(Activity activity, String adUnitId, String sceneId) {
        if (isInterstitialReady(adUnitId)) {
            interstitials.get(adUnitId).show(activity, sceneId);
        }
    }

    public static RewardedVideoAd getRewardedVideo(Activity activity, String adUnitId) {
        return rewardedVideos.computeIfAbsent(adUnitId, id -> new RewardedVideoAd(activity, id));
    }

    public static void loadRewardedVideo(Activity activity, String adUnitId) {
        getRewardedVideo(activity, adUnitId).loadAd();
    }

    public static boolean isRewardedVideoReady(String adUnitId) {
        return isReady(rewardedVideos.get(adUnitId));
    }

    public static void showRewardedVideo(Activity activity, String adUnitId, String sceneId) {
        if (isRewardedVideoReady(adUnitId)) {
            rewardedVideos.get(adUnitId).show(activity, sceneId);
        }
    }

    /** Destroys the ad unit's ads; the next get makes new ones. */
    public static void destroyAd(String adUnitId) {
        destroy(interstitials.remove(adUnitId));
        destroy(rewardedVideos.remove(adUnitId));
        destroy(feedLists.remove(adUnitId));
    }

    private static boolean isReady(AdSlot<?, ?> ad) {
        return ad != null && ad.isReady();
    }

    private static void destroy(AdSlot<?, ?> ad) {
        if (ad != null) {
            ad.destroy();
        }
    }
}
