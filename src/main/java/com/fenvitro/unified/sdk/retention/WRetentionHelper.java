/*
 * Reports a single w_retention event through EmbedSDK once the current time falls in a window
 * measured from the stored first launch. scheduleWRetention picks an hour check for type 1 or a
 * day-gap check for type 2. Each check is passed to isRetentionDue, which returns false once a
 * report is recorded or when the first-launch time is zero. A due check leads to
 * reportWRetentionEvent, which sends the event and sets the reported flag, so later calls stop at
 * the gate.
 */
package com.fenvitro.unified.sdk.retention;

import android.content.Context;
import android.text.format.Time;

import com.fenvitro.unified.sdk.util.AppLogger;
import com.fenvitro.unified.sdk.util.DateUtils;

import java.util.Date;
import java.util.Locale;

import we.studio.embed.EmbedSDK;

/**
 * W Retention Helper
 */
public final class WRetentionHelper {

    private static final String TAG = "WRetentionHelper";

    /**
     * 上报 W Retention
     */
    public static void reportWRetentionEvent(Context mContext) {
        // The flag is set only after reportCustomEvent returns; if the send throws, nothing is
        // marked and a later scheduleWRetention call can report again.
        try {
            EmbedSDK.reportCustomEvent(mContext, "w_retention", null);
            RetentionStorage.markWRetentionReported(mContext);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Hour/Day and count
     */
    public static void scheduleWRetention(Context context, int retentionType, int retentionCount) {
        AppLogger.debug(TAG, "===== WRetention Type: " + typeName(retentionType) + ", count: " + retentionCount + " =====");
        // Only a count of exactly zero stops here; otherwise the count becomes the hour threshold
        // or the required day gap.
        if (retentionCount == 0) {
            AppLogger.error(TAG, "Count Error: is 0");
            return;
        }

        AppLogger.debug(TAG, "WRetention Count: " + retentionCount);
        // Type 1 means hours and type 2 means days, matching typeName; any other value is logged
        // as an error and nothing is reported.
        if (1 == retentionType) {
            if (isHourlyDue(context, retentionCount)) {
                AppLogger.debug(TAG, "needReportWRetention " + "after " + retentionCount + "h");
                AppLogger.debug(TAG, "reportWRetentionImpl, type: " + typeName(retentionType) + ", count: " + retentionCount);
                reportWRetentionEvent(context);
            } else {
                AppLogger.debug(TAG, "don't needReportWRetention");
            }
        } else if (2 == retentionType) {
            if (isDailyDue(context, retentionCount)) {
                AppLogger.debug(TAG, "needReportWRetention " + "after " + retentionCount + "day");
                AppLogger.debug(TAG, "reportWRetentionImpl, type: " + typeName(retentionType) + ", count: " + retentionCount);
                reportWRetentionEvent(context);
            } else {
                AppLogger.debug(TAG, "don't needReportWRetention");
            }
        } else {
            AppLogger.error(TAG, "RetentionType is not NatureDay or Hour");
        }
    }

    private static String typeName(int type) {
        switch (type) {
            case 1:
                return "Hour";
            case 2:
                return "Day";
            default:
                return "Other";
        }
    }

    private static boolean isHourlyDue(final Context context, final int intervalHour) {
        WRetentionCheck hourCheck = new WRetentionCheck() {
            @Override
            public boolean check(long firstTime) {
                // The upper bound is a fixed 48 hours from first launch, not intervalHour plus 48.
                // With intervalHour 24 the window runs from 86,400,000 to 172,800,000 ms, and an
                // intervalHour above 48 leaves no time that passes.
                long intervalTimes = (System.currentTimeMillis() - firstTime);
                // Hours as a float are used only for the log; 90,000,000 ms prints as 25.00h in
                // the default locale's number format.
                float passedHours = intervalTimes / 3600000f;
                String intervalHourStr = String.format(Locale.getDefault(), "%1.2f", passedHours) + "h";
                AppLogger.debug(TAG, "intervalHour: " + intervalHour + "h, pass interval: " + intervalHourStr);
                // 至少经过 intervalHour 小时，且不超过 48 小时
                if (intervalTimes >= intervalHour * 60 * 60 * 1000L &&
                        intervalTimes <= 172800000L) {
                    return true;
                }
                return false;
            }
        };

        return isRetentionDue(context, hourCheck);
    }

    /**
     * One stored flag covers every type and count, so once w_retention is marked reported every
     * check is skipped. A zero first-launch time is logged as a first launch and returns false.
     */
    public static boolean isRetentionDue(final Context context, WRetentionCheck wRetentionCheck) {
        if (RetentionStorage.hasReportedWRetention(context)) {
            AppLogger.debug(TAG, "hasReportWRetention");
        } else {
            long firstTime = RetentionStorage.getFirstLaunchTime(context);
            if (firstTime != 0) {
                return wRetentionCheck.check(firstTime);
            } else {
                AppLogger.debug(TAG, "First Launch, don't ReportWRetention");
            }
        }
        return false;
    }

    private static boolean isDailyDue(final Context context, final int dueAfterDays) {
        WRetentionCheck dayCheck = new WRetentionCheck() {
            @Override
            public boolean check(long firstTime) {
                // The Time fields feed only the log line; Time.month is zero-based, hence the + 1.
                Time firstTimeDate = new Time();
                firstTimeDate.set(firstTime);
                final long todayTimes = System.currentTimeMillis();
                Time todayTimesDate = new Time();
                todayTimesDate.set(todayTimes);
                String firstTodayString = String.format(Locale.getDefault(), "FirstTime: %d-%d-%d, CurrentTime: %d-%d-%d",
                        firstTimeDate.year, firstTimeDate.month + 1, firstTimeDate.monthDay,
                        todayTimesDate.year, todayTimesDate.month + 1, todayTimesDate.monthDay);
                AppLogger.debug(TAG, firstTodayString);

                // Due only when DateUtils.differentDays returns exactly dueAfterDays; with 2, a
                // call on which it returns 1 or 3 reports nothing.
                final int distanceDays = DateUtils.differentDays(new Date(firstTime), new Date(todayTimes));
                AppLogger.debug(TAG, "differentDays: " + distanceDays);
                return distanceDays == dueAfterDays;
            }
        };

        return isRetentionDue(context, dayCheck);
    }

    /**
     * Given the first-launch time in milliseconds, answers whether reporting is due now.
     */
    public interface WRetentionCheck {
        boolean check(long firstTime);
    }
}
