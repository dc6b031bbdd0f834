/*
 * Stand-in for the Mintegral SDK entry point (the ad service is not rebuilt): the stand-in's ads
 * come from com.mbridge.msdk.foundation.AdServer, so consent and init only print the app's keys.
 */
package com.mbridge.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MBridgeSDK {
    public void setUserPrivateInfoType(Context context, String key, int status) {
        // No user data leaves the stand-in, so there is nothing to authorize.
    }

    public void setDoNotTrackStatus(boolean doNotTrack) {
        // The stand-in tracks no one.
    }

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> configuration, Context context) {
        System.out.println("MBridgeSDK init " + configuration);
    }
}
