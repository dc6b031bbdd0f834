/*
 * Stand-in for the Mintegral SDK's native ads (the ad service is not rebuilt): a load answers on
 * the main looper with ad_num campaigns (1 when unset) from the stand-in ad server; a registered
 * view's click is the campaign's click. It neither redirects nor downloads, so the tracking
 * listener is never called.
 */
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.AdServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MBNativeHandler {
    final String placementId;
    final String unitId;
    private final int adNum;
    private NativeListener.NativeAdListener adListener;

    public MBNativeHandler(Map<String, Object> properties, Context context) {
        placementId = (String) properties.get(MBridgeConstans.PLACEMENT_ID);
        unitId = (String) properties.get("unit_id");
        Object num = properties.get("ad_num");
        adNum = num instanceof Integer ? (Integer) num : 1;
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put(MBridgeConstans.PLACEMENT_ID, placementId);
        properties.put("unit_id", unitId);
        return properties;
    }

    public void setAdListener(NativeListener.NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void setTrackingListener(NativeListener.NativeTrackingListener trackingListener) {
        // Never called back: see the top of the file.
    }

    public void load() {
        answerLoad(AdServer.check(placementId, unitId));
    }

    void answerLoad(String error) {
        AdServer.answer(error, () -> {
            List<Campaign> campaigns = new ArrayList<>();
            for (int i = 1; i <= adNum; i++) {
                campaigns.add(new Campaign(unitId, i));
            }
            adListener.onAdLoaded(campaigns, 0);
        }, adListener::onAdLoadError);
    }

    public void registerView(View view, List<View> views, final Campaign campaign) {
        List<View> clickable = new ArrayList<>(views);
        clickable.add(view);
        for (View v : clickable) {
            if (v != null) {
                v.setOnClickListener(clicked -> adListener.onAdClick(campaign));
            }
        }
    }

    public void release() {
        // The stand-in holds no video or image resources to free.
    }
}
