/*
 * Robolectric tests of the ad actions that JniService.customMethod dispatches: load, ready check,
 * show, hide, reload and destroy for mix-view, interstitial, rewarded-video and splash ads.
 * Actions use suffix _1 and are followed by a looper idle. Ready checks use suffix _2 and are
 * answered through customMethodByString with valueBool. Outcomes are read from
 * UnityPlayer.messages, filtered by callback name and ad unit, and from the tagged mix-view
 * container in the window. The expected event lists show a unit becoming ready and loaded again
 * after each close or hide.
 */
package com.alranix.service.SDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alranix.service.JniService;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.unity3d.player.UnitySplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The ad actions from the start; each test uses its own ad units, as the ad core keeps them. */
@RunWith(RobolectricTestRunner.class)
public class AdActionsTest {
    private UnityPlayerActivity activity;

    @Before
    public void start() {
        UnityPlayer.messages.clear();
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        JniService.init(activity);
    }

    private void call(String action, String unit, String more) {
        // Extra fields in more must begin with a comma, because they are appended right after the
        // adUnitID value.
        JniService.customMethod("{\"toSdk\":true,\"callBackName\":\"" + action + "_1\",\"adUnitID\":\"" + unit + "\"" + more + "}");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean ready(String action, String unit) {
        String answer = JniService.customMethodByString("{\"toSdk\":true,\"callBackName\":\"" + action + "_2\",\"adUnitID\":\"" + unit + "\"}");
        return JSON.parseObject(answer).getBooleanValue("valueBool");
    }

    /** fcName of each FenviTroData.callBack message for this unit (failures carry no adUnitID). */
    private List<String> events(String callBack, String unit) {
        String prefix = "FenviTroData." + callBack + ": ";
        List<String> out = new ArrayList<>();
        for (String m : UnityPlayer.messages) {
            if (m.startsWith(prefix)) {
                JSONObject o = JSON.parseObject(m.substring(prefix.length()));
                String id = o.getString("adUnitID");
                // Messages without adUnitID are counted under whichever unit is asked for, so the
                // failure tests pass the same unit they loaded.
                if (id == null || id.equals(unit)) {
                    out.add(o.getString("fcName"));
                }
            }
        }
        return out;
    }

    private ViewGroup mixView() {
        return activity.getWindow().getDecorView().findViewWithTag("mix_view_ad");
    }

    @Test
    public void mixViewIsLoadedShownHiddenAndReloaded() {
        String unit = "mintegral_feedlist_0";
        // wPer and hPer are fractions of the screen. For example, 0.9 of a 320 dp wide screen
        // gives a 288 dp wide container.
        String size = ",\"wPer\":0.9,\"hPer\":0.15";
        call("TorneRelAdLoaderGetMixViewAd", unit, size);
        assertEquals(Arrays.asList("onAdLoaded"), events("TXAdLoaderMixViewCallBack", unit));
        assertTrue(ready("IsFeedListReadyByMixViewAd", unit));

        call("ShowMixViewAd", unit, ",\"sceneId\":\"home\"" + size);
        assertEquals(1, mixView().getChildCount());
        float density = activity.getResources().getDisplayMetrics().density;
        // The expected width truncates screenWidthDp * 0.9 to whole dp, then multiplies by density
        // and rounds. A delta of 1 px allows for rounding differences.
        assertEquals(Math.round((int) (activity.getResources().getConfiguration().screenWidthDp * 0.9) * density),
                mixView().getLayoutParams().width, 1);
        assertEquals(Arrays.asList("onAdLoaded", "onAdShown"), events("TXAdLoaderMixViewCallBack", unit));
        // While shown, the unit is not ready; after hide it is ready again.
        assertFalse(ready("IsFeedListReadyByMixViewAd", unit));

        call("HideMixViewAd", unit, "");
        assertNull(mixView());
        assertTrue(ready("IsFeedListReadyByMixViewAd", unit));
        call("TorneRelAdReloadMixViewAd", unit, "");
        // After hide and reload, two more onAdLoaded events follow the shown event.
        assertEquals(Arrays.asList("onAdLoaded", "onAdShown", "onAdLoaded", "onAdLoaded"),
                events("TXAdLoaderMixViewCallBack", unit));
    }

    @Test
    public void interstitialShowsWithAndWithoutSceneAndReloadsOnClose() {
        String unit = "mintegral_interstitial_0";
        assertFalse(ready("IsInterstitialReady", unit));
        call("TorneRelAdLoaderGetInterstitial", unit, "");
        assertTrue(ready("IsInterstitialReady", unit));

        // An empty sceneId still shows the ad. Being ready right afterwards means the close
        // already led to a new load.
        call("ShowInterstitial", unit, ",\"sceneId\":\"\"");
        assertTrue(ready("IsInterstitialReady", unit));
        call("ShowInterstitial", unit, ",\"sceneId\":\"level_end\"");
        // Each show adds shown, closed and loaded, so two shows after the first load give seven
        // events.
        assertEquals(Arrays.asList("onAdLoaded", "onAdShown", "onAdClosed", "onAdLoaded",
                "onAdShown", "onAdClosed", "onAdLoaded"), events("TXAdLoaderInterstitialCallBack", unit));
    }

    @Test
    public void rewardedVideoShowsRewardsClosesReloadsAndIsDestroyed() {
        String unit = "mintegral_rewardedvideo_0";
        call("TorneRelAdLoaderGetRewardedVideo", unit, "");
        assertTrue(ready("IsRewardedVideoReady", unit));

        call("ShowRewardedVideo", unit, ",\"sceneId\":\"double_coins\"");
        // One show runs the whole flow in this order, with the reward after completion and a fresh
        // load after the close.
        assertEquals(Arrays.asList("onAdLoaded", "onAdShown", "onVideoStarted", "onVideoCompleted",
                "onRewarded", "onAdClosed", "onAdLoaded"), events("TorneRelAdLoaderAdCallBack", unit));
        String close = UnityPlayer.messages.stream().filter(m -> m.contains("onAdClosed")).findFirst().get();
        // The close message must carry a non-empty tId.
        assertFalse(JSON.parseObject(close.substring(close.indexOf('{'))).getString("tId").isEmpty());

        call("TorneRelAdReloadVideoAd", unit, "");
        // The explicit reload adds exactly one event to the seven.
        assertEquals(8, events("TorneRelAdLoaderAdCallBack", unit).size());
        call("TorneRelAdLoaderDestroyAd", unit, "");
        // After destroy the unit is no longer ready.
        assertFalse(ready("IsRewardedVideoReady", unit));
    }

    @Test
    public void unknownAdUnitFailsToLoad() {
        // Each unknown unit fails once per ad type, and each failure arrives on its own callback
        // name.
        call("TorneRelAdLoaderGetInterstitial", "no_such_unit", "");
        call("TorneRelAdLoaderGetRewardedVideo", "no_such_unit", "");
        call("TorneRelAdLoaderGetMixViewAd", "no_such_unit", ",\"wPer\":1,\"hPer\":0.2");
        assertEquals(Arrays.asList("onAdFailedToLoad"), events("TXAdLoaderInterstitialCallBack", "no_such_unit"));
        assertEquals(Arrays.asList("onAdFailedToLoad"), events("TorneRelAdLoaderAdCallBack", "no_such_unit"));
        assertEquals(Arrays.asList("onAdFailedToLoad"), events("TXAdLoaderMixViewCallBack", "no_such_unit"));
        assertFalse(ready("IsInterstitialReady", "no_such_unit"));
    }

    private UnitySplashActivity splash(String unit) {
        call("SplashAdInit", unit, ",\"sceneId\":\"launch\"");
        // SplashAdInit starts UnitySplashActivity by intent, and the test builds that activity
        // from the same intent to run it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnitySplashActivity.class.getName(), started.getComponent().getClassName());
        UnitySplashActivity splash = Robolectric.buildActivity(UnitySplashActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void splashShowsInItsContainerAndFinishesOnCloseOrFailure() {
        UnitySplashActivity splash = splash("mintegral_splash_hb");
        ViewGroup container = splash.findViewById(R.id.layout_container);
        assertEquals(1, container.getChildCount());
        assertFalse(splash.isFinishing());
        // After five seconds of simulated time the splash has closed, its container is empty and
        // the activity is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, container.getChildCount());
        assertTrue(splash.isFinishing());
        assertEquals(Arrays.asList("onAdLoaded", "onAdShown", "onAdClosed"),
                events("TXAdLoaderSplashAdCallBack", "mintegral_splash_hb"));

        UnityPlayer.messages.clear();
        // A failed splash load also finishes the activity, and onAdFailedToLoad is the only event
        // reported.
        assertTrue(splash("no_such_splash").isFinishing());
        assertEquals(Arrays.asList("onAdFailedToLoad"), events("TXAdLoaderSplashAdCallBack", "no_such_splash"));
    }
}
