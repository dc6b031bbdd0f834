/*
 * Shows a splash ad and reports each stage of it to Unity. start launches the activity with the ad
 * unit and scene ids as intent extras. onCreate reads them back, and loadSplashAd sets a listener,
 * attaches the layout container and requests the ad. The activity finishes itself after a close or
 * a load failure, and onDestroy releases the ad object.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.tornerel.ads.core.api.ad.SplashAd;
import com.tornerel.ads.core.api.listener.AdError;
import com.tornerel.ads.core.api.listener.newapi.SplashAdListener;
import com.tornerel.ads.core.api.model.ILineItem;
import com.alranix.service.JniService;

/**
 * Hosts a splash ad and forwards each ad callback to the Unity object "FenviTroData" as a JSON
 * string.
 */
public class UnitySplashActivity extends FragmentActivity {
    private SplashAd splashAd;
    private String adUnitId;
    private String sceneId;

    /**
     * The two extra keys pair with the getStringExtra calls in onCreate; renaming one side loses
     * the id.
     */
    public static void start(Context context, String adUnitId, String sceneId) {
        Intent intent = new Intent(context, UnitySplashActivity.class);
        intent.putExtra("extra_adunit_id", adUnitId);
        intent.putExtra("extra_scene_id", sceneId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tornerel_ads_activity_unity_splash);
        // Anything thrown while reading extras or setting up the ad is caught and printed, which
        // may leave the activity open on its layout without any message to Unity.
        try {
            this.adUnitId = getIntent().getStringExtra("extra_adunit_id");
            this.sceneId = getIntent().getStringExtra("extra_scene_id");

            loadSplashAd();
        } catch (Error | Exception e) {
            e.printStackTrace();
        }
    }

    private void loadSplashAd() {
        // The listener, container and scene id are all set on the SplashAd before loadAd is called
        // at the end of this method.
        splashAd = new SplashAd(this);
        splashAd.setAdUnitId(adUnitId);
        splashAd.setADListener(new SplashAdListener() {
            @Override
            public void onAdLoaded(ILineItem iLineItem) {
                JniService.LogD("splashAdInit onAdLoaded: " + iLineItem.getName());

                // Each callback sends a JSON object with the keys status, fcName and adUnitID.
                // status is 1 in all six callbacks, including the failure, so Unity can tell
                // events apart only by fcName.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", 1);
                jsonObject.put("fcName", "onAdLoaded");
                jsonObject.put("adUnitID", iLineItem.getAdUnit().getId());

                UnityPlayer.UnitySendMessage("FenviTroData", "TXAdLoaderSplashAdCallBack", jsonObject.toString());
            }

            @Override
            public void onAdShown(ILineItem iLineItem) {
                JniService.LogD("splashAdInit onAdShown: " + iLineItem.getName());

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", 1);
                jsonObject.put("fcName", "onAdShown");
                jsonObject.put("adUnitID", iLineItem.getAdUnit().getId());

                UnityPlayer.UnitySendMessage("FenviTroData", "TXAdLoaderSplashAdCallBack", jsonObject.toString());
            }

            @Override
            public void onAdClicked(ILineItem iLineItem) {
                JniService.LogD("splashAdInit onAdClicked: " + iLineItem.getName());

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", 1);
                jsonObject.put("fcName", "onAdClicked");
                jsonObject.put("adUnitID", iLineItem.getAdUnit().getId());

                UnityPlayer.UnitySendMessage("FenviTroData", "TXAdLoaderSplashAdCallBack", jsonObject.toString());
            }

            @Override
            public void onAdSkipped(ILineItem iLineItem) {
                // Skipping does not finish the activity; only onAdClosed and onAdFailedToLoad call
                // finish.
                JniService.LogD("splashAdInit onAdSkipped: " + iLineItem.getName());

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", 1);
                jsonObject.put("fcName", "onAdSkipped");
                jsonObject.put("adUnitID", iLineItem.getAdUnit().getId());

                UnityPlayer.UnitySendMessage("FenviTroData", "TXAdLoaderSplashAdCallBack", jsonObject.toString());
            }

            @Override
            public void onAdClosed(ILineItem iLineItem) {
                JniService.LogD("splashAdInit onAdClosed: " + iLineItem.getName());

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", 1);
                jsonObject.put("fcName", "onAdClosed");
                jsonObject.put("adUnitID", iLineItem.getAdUnit().getId());

                UnityPlayer.UnitySendMessage("FenviTroData", "TXAdLoaderSplashAdCallBack", jsonObject.toString());

                // finish runs after the message is sent, closing the splash screen.
                finish();
            }

            @Override
            public void onAdFailedToLoad(AdError adError) {
                JniService.LogD("splashAdInit onAdFailedToLoad: " + adError);

                // No line item exists on failure, so this message carries only status and fcName,
                // without adUnitID.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", 1);
                jsonObject.put("fcName", "onAdFailedToLoad");

                UnityPlayer.UnitySendMessage("FenviTroData", "TXAdLoaderSplashAdCallBack", jsonObject.toString());

                finish();
            }
        });

        // layout_container belongs to the layout set in onCreate; the ad is placed inside it.
        ViewGroup adContainer = findViewById(R.id.layout_container);
        splashAd.setContainer(adContainer);
        splashAd.setSceneId(sceneId);

        splashAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SplashAd built in loadSplashAd when the activity is destroyed, whether
        // after finish or for any other reason.
        splashAd.destroy();
    }
}
