/*
 * Keeps retention state in one private SharedPreferences file: the first launch time, one flag for
 * the custom retention report and one flag per named event. Every write uses apply, so it is
 * visible in memory at once and written to disk later. clear drops all of it, so the next
 * getFirstLaunchTime again looks like a first launch.
 */
package com.fenvitro.unified.sdk.retention;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the retention helpers keep on the device: the first launch time and the reported marks.
 */
public final class RetentionStorage {

    private static final String PREFS_NAME = "fenvitro_retention";
    private static final String KEY_FIRST_LAUNCH_TIME = "first_launch_time";
    private static final String KEY_W_RETENTION = "w_retention_reported";
    /**
     * Event flags are stored under this prefix plus the event name; neither fixed key starts with
     * it, so event flags never overwrite them.
     */
    private static final String KEY_EVENT_PREFIX = "reported_";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The first read records the current time and answers 0, which the helpers take as the first
     * launch.
     */
    public static long getFirstLaunchTime(Context context) {
        SharedPreferences prefs = prefs(context);
        long firstTime = prefs.getLong(KEY_FIRST_LAUNCH_TIME, 0);
        // A stored 0 and a missing value look the same. The current time is therefore saved here
        // while this call still returns 0, and later calls return the saved milliseconds.
        if (firstTime == 0) {
            prefs.edit().putLong(KEY_FIRST_LAUNCH_TIME, System.currentTimeMillis()).apply();
        }
        return firstTime;
    }

    public static boolean hasReportedEvent(Context context, String eventName) {
        return prefs(context).getBoolean(KEY_EVENT_PREFIX + eventName, false);
    }

    public static void markEventReported(Context context, String eventName) {
        prefs(context).edit().putBoolean(KEY_EVENT_PREFIX + eventName, true).apply();
    }

    public static boolean hasReportedWRetention(Context context) {
        return prefs(context).getBoolean(KEY_W_RETENTION, false);
    }

    public static void markWRetentionReported(Context context) {
        prefs(context).edit().putBoolean(KEY_W_RETENTION, true).apply();
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
