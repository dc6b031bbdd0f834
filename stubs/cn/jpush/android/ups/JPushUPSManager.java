/*
 * Stand-in for JPush's UPS manager (push service and device not rebuilt): registering gives this
 * device a registration id, kept in its settings; push can then be switched off and on. The app's
 * receiver is told of each, and the callback gets the return code.
 */
package cn.jpush.android.ups;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

import cn.jpush.android.api.JPushInterface;

public class JPushUPSManager {
    public interface CallBack {
        void onResult(TokenResult result);
    }

    private static final int OK = 0;
    private static final int FAILED = -1;

    public static void registerToken(Context context, String appId, String appKey, String appSecret, CallBack callBack) {
        if (TextUtils.isEmpty(appKey)) {
            callBack.onResult(new TokenResult(FAILED));
            return;
        }
        SharedPreferences prefs = JPushInterface.prefs(context);
        String id = prefs.getString("registrationId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registrationId", id).apply();
        }
        context.sendBroadcast(JPushInterface.event(context, "register").putExtra("registrationId", id));
        context.sendBroadcast(JPushInterface.event(context, "connected")
                .putExtra("connected", !prefs.getBoolean("stopped", false)));
        callBack.onResult(new TokenResult(OK));
    }

    public static void turnOnPush(Context context, CallBack callBack) {
        turn(context, true, callBack);
    }

    public static void turnOffPush(Context context, CallBack callBack) {
        turn(context, false, callBack);
    }

    private static void turn(Context context, boolean on, CallBack callBack) {
        SharedPreferences prefs = JPushInterface.prefs(context);
        if (!prefs.contains("registrationId")) {
            callBack.onResult(new TokenResult(FAILED));
            return;
        }
        prefs.edit().putBoolean("stopped", !on).apply();
        context.sendBroadcast(JPushInterface.event(context, "connected").putExtra("connected", on));
        callBack.onResult(new TokenResult(OK));
    }
}
