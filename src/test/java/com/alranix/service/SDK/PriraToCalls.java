/*
 * Helpers shared by the PriraTo action tests, acting as the Unity side of the bridge. call sends
 * one toSdk request through JniService.customMethod and gives it a callback name made unique by a
 * static counter. It then drains the main looper and returns the first message on
 * Platform.FenviTroCallBack that quotes that name. newVisitor chains two calls to get a fresh
 * user, and asset reads one amount out of an answer's asset list.
 */
package com.alranix.service.SDK;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alranix.service.JniService;
import com.unity3d.player.UnityPlayer;

/** Plays Unity's side: one customMethod call, then its answer on Platform.FenviTroCallBack. */
class PriraToCalls {
    /**
     * Only call increments this and nothing resets it, so callback names stay unique for the life
     * of the JVM, across tests and classes.
     */
    private static int sCalls;

    static JSONObject call(String action, String fields) {
        // For example, if this is the third call made, "GetUserInfo" becomes "GetUserInfo_3".
        String name = action + "_" + (++sCalls);
        // An empty fields string adds no comma, so the request is just the toSdk flag and the
        // callback name.
        JniService.customMethod("{\"toSdk\":true,\"callBackName\":\"" + name + "\"" + (fields.isEmpty() ? "" : ",") + fields + "}");
        // Runs everything queued on Robolectric's paused main looper, so an answer delivered
        // through it is already in UnityPlayer.messages when the search below runs.
        shadowOf(Looper.getMainLooper()).idle();
        String prefix = "Platform.FenviTroCallBack: ";
        for (String m : UnityPlayer.messages) {
            // Matching the name inside quotes keeps "Logout_1" from matching an answer for
            // "Logout_12".
            if (m.startsWith(prefix) && m.contains("\"" + name + "\"")) {
                return JSON.parseObject(m.substring(prefix.length()));
            }
        }
        throw new AssertionError("no answer to " + name + " in " + UnityPlayer.messages);
    }

    /** Inits PriraTo on a new device and registers its visitor; the visitor's answer. */
    static JSONObject newVisitor(int initialCoin) {
        // A device id built from nanoTime makes each init look like a new device, so the
        // registration that follows creates a new user.
        call("PriraToInit", "\"appId\":\"app-1\",\"deviceId\":\"dev-" + System.nanoTime() + "\"");
        return call("RegisterVisitor", "\"source\":\"13800000000\",\"initialCoin\":" + initialCoin);
    }

    static double asset(JSONObject answer, String list, String name) {
        for (Object o : answer.getJSONArray(list)) {
            // Entries are matched by their getAssetName field, and the first match wins.
            if (name.equals(((JSONObject) o).getString("getAssetName"))) {
                return ((JSONObject) o).getDoubleValue("getAssetAmount");
            }
        }
        throw new AssertionError(name + " not in " + answer);
    }
}
