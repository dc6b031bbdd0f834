// Stand-in for the PriraTo SDK (not served): its entry point. Holds the init settings, the
// device id and the signed-in user; reads fission_host, fission_key and test_mode from the
// manifest's meta-data.
package com.prirato.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.prirato.base.core.CommonHelper;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PriraTo {
    public static final int ERR_NO_CONTEXT = 1001;
    public static final int ERR_NO_APP_ID = 1002;
    private static final String TAG = "PriraTo";

    private static Context sContext;
    private static CommonBuilder sBuilder;
    private static String sDeviceId;
    private static String sUserId;

    public static void init(Context context, final CommonBuilder builder, final InitCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (context == null) {
            main.post(() -> callback.onFailed(ERR_NO_CONTEXT, "context is null"));
            return;
        }
        if (builder == null || TextUtils.isEmpty(builder.appId)) {
            main.post(() -> callback.onFailed(ERR_NO_APP_ID, "app id is empty"));
            return;
        }
        sContext = context.getApplicationContext();
        sBuilder = builder;
        sDeviceId = TextUtils.isEmpty(builder.deviceId) ? genDefaultDeviceId(context) : builder.deviceId;
        main.post(callback::onSuccess);
    }

    /** A device id kept in the app's preferences: from ANDROID_ID where there is one, else random. */
    public static String genDefaultDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("prirato_base", Context.MODE_PRIVATE);
        String id = prefs.getString("default_device_id", null);
        if (id == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            id = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString()
                    : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
            prefs.edit().putString("default_device_id", id).apply();
        }
        return id;
    }

    public static void reportAppEvent(String eventName) {
        Log.i(TAG, "app event " + eventName);
    }

    public static void reportAppEvent(String eventName, Object eventValue) {
        Log.i(TAG, "app event " + eventName + " = " + eventValue);
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getUserId() {
        return sUserId;
    }

    /** Called by PriraToUser when a user registers or logs in (the user id) or logs out (null). */
    static void setUserId(String userId) {
        sUserId = userId;
    }

    public static String getAppId() {
        return sBuilder == null ? null : sBuilder.appId;
    }

    public static String getChannel() {
        return sBuilder == null ? null : sBuilder.channel;
    }

    public static String getDeviceId(Context context) {
        return sDeviceId != null ? sDeviceId : genDefaultDeviceId(context);
    }

    public static String getFissionKey() {
        return CommonHelper.getCustomDomain(sContext, "fission_key");
    }

    public static String getFissionHostUrl() {
        return CommonHelper.getCustomDomain(sContext, "fission_host");
    }

    public static boolean getTestMode() {
        return Boolean.parseBoolean(CommonHelper.getCustomDomain(sContext, "test_mode"));
    }
}
