package com.fenvitro.unified.sdk.api;

import android.content.Context;

import com.fenvitro.unified.sdk.retention.RetentionStorage;
import com.fenvitro.unified.sdk.retention.WRetentionHelper;
import com.fenvitro.unified.sdk.util.AppLogger;

/**
 * Entry point of the unified SDK.
 */
public final class FenviTro {

    private static final String TAG = "FenviTro";

    /**
     * Clears what the SDK keeps on the device: the first launch time and the retention marks.
     */
    public static void clearCache(Context context) {
        AppLogger.debug(TAG, "clearCache");
        RetentionStorage.clear(context);
    }

    /**
     * @param type  1 hour, 2 day
     * @param count hours or days after the first launch
     */
    public static void reportCustomRetention(Context context, int type, int count) {
        WRetentionHelper.scheduleWRetention(context, type, count);
    }
}
