package com.fenvitro.unified.sdk.util;

import android.util.Log;

/**
 * Log lines of the unified SDK.
 */
public final class AppLogger {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
