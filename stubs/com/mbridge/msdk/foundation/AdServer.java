/*
 * Stand-in for the Mintegral ad server behind the SDK (the ad service is not rebuilt): it answers
 * each request on the main looper, fills a request whose placement and unit ids are both set, and
 * issues the header-bidding tokens that a load from bid redeems once.
 */
package com.mbridge.msdk.foundation;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

public final class AdServer {
    /** The eCPM (USD) that every bid of the stand-in offers. */
    public static final String BID_PRICE = "1.5";
    /** Unredeemed bid tokens, each with the "placement/unit" it was bid for. */
    private static final Map<String, String> openBids = new HashMap<>();

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** Why a request for these ids cannot be filled, or null when it can. */
    public static String check(String placementId, String unitId) {
        if (TextUtils.isEmpty(placementId) || TextUtils.isEmpty(unitId)) {
            return "placement id or unit id is empty";
        }
        return null;
    }

    public static synchronized String bid(String placementId, String unitId) {
        String token = UUID.randomUUID().toString();
        openBids.put(token, placementId + "/" + unitId);
        return token;
    }

    /** Spends the token; says why a load from it cannot be filled, or null when it can. */
    public static synchronized String redeem(String token, String placementId, String unitId) {
        String unit = openBids.remove(token);
        return (placementId + "/" + unitId).equals(unit) ? null
                : "bid token is unknown, spent, lost or for another unit";
    }

    public static synchronized void drop(String token) {
        openBids.remove(token);
    }

    /** Answers on the main looper: filled when error is null, else failed with it. */
    public static void answer(final String error, final Runnable filled, final Consumer<String> failed) {
        post(() -> {
            if (error == null) {
                filled.run();
            } else {
                failed.accept(error);
            }
        });
    }
}
