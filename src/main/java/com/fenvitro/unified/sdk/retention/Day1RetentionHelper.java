/*
 * Decides whether a day-one retention event is due. If it is, it sends the event to AppsFlyer,
 * AppLog and EmbedSDK and records it in RetentionStorage. reportDay1RetentionIfDue first checks
 * the Day1Retention settings, then builds a time check for the "hour" or "nature_day" type and
 * hands it to isRetentionDue. That method reads stored state: an event already marked reported, or
 * a zero first-launch time, means no report. The check compares the stored first-launch time with
 * the current clock, so the result depends on when the method is called. Day1Retention derives the
 * event name that also serves as the storage key.
 */
package com.fenvitro.unified.sdk.retention;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.bytedance.applog.AppLog;
import com.fenvitro.unified.sdk.util.AppLogger;
import com.fenvitro.unified.sdk.util.DateUtils;

import java.util.Date;

import we.studio.embed.EmbedSDK;

/**
 * DAY 1 Retention Helper
 */
public final class Day1RetentionHelper {

    private static final String TAG = "OldRetentionHelper";

    /**
     * 上报 DAY 1 RetentionEvent
     */
    public static void reportDay1RetentionIfDue(final Context context, Day1Retention day1Retention) {
        // Only the two known type strings pass this check; any other type string, including null,
        // is logged as an error before storage is read.
        AppLogger.debug(TAG, "===== Day1Retention Type: " + day1Retention.type + " =====") ;
        if (!"nature_day".equals(day1Retention.type) &&
                !"hour".equals(day1Retention.type)) {
            AppLogger.error(TAG, "Day1Retention Type Error: " + day1Retention.type);
            return;
        }

        // startCount must be positive, so zero or negative values stop here and later steps see a
        // count of at least 1.
        if (day1Retention.startCount <= 0) {
            AppLogger.error(TAG, "Day1Retention Count Error: " + day1Retention.startCount);
            return;
        }
        AppLogger.debug(TAG, "Day1Retention Count: " + day1Retention.startCount);

        if ("hour".equals(day1Retention.type)) {

            Day1RetentionCheck day1RetentionCheck = new Day1RetentionCheck() {
                @Override
                public boolean check(long firstTime) {
                    // Elapsed milliseconds since first launch; for startCount 24 the accepted
                    // range is 86,400,000 to 259,200,000 ms, that is 24 to 72 hours, both ends
                    // inclusive.
                    long intervalTimes = System.currentTimeMillis() - firstTime;
                    // 容错区间 [startCount 小时, startCount 小时 + 48 小时]
                    if (intervalTimes >= day1Retention.startCount * 3600000L
                            && intervalTimes <= day1Retention.startCount * 3600000L + 172800000L) {
                        return true;
                    }
                    return false;
                }
            };

            // A report here is followed by markEventReported inside sendDay1Retention, so later
            // calls with the same event name return false at the gate.
            if (isRetentionDue(context, day1Retention, day1RetentionCheck)) {
                AppLogger.debug(TAG, "needReportDay1Retention " + "after " + day1Retention.startCount + "h");
                sendDay1Retention(context, day1Retention);
            } else {
                AppLogger.debug(TAG, "don't needReportDay1Retention");
            }
        } else if ("nature_day".equals(day1Retention.type)) {
            Day1RetentionCheck day1RetentionCheck = new Day1RetentionCheck() {
                @Override
                public boolean check(long firstTimes) {
                    long todayTimes = System.currentTimeMillis();
                    // The check passes only when DateUtils.differentDays returns exactly one,
                    // whatever startCount holds; for this type startCount only shapes the event
                    // name, such as day1_retention_1d.
                    int distanceDays = DateUtils.differentDays(new Date(firstTimes), new Date(todayTimes));

                    AppLogger.debug(TAG, "distanceDays: " + distanceDays);

                    return distanceDays == 1;
                }
            };
            if (isRetentionDue(context, day1Retention, day1RetentionCheck)) {
                AppLogger.debug(TAG, "needReportDay1Retention " + "after " + day1Retention.startCount + "day");
                sendDay1Retention(context, day1Retention);
            } else {
                AppLogger.debug(TAG, "don't needReportDay1Retention");
            }
        }
    }

    /**
     * Gate shared by both types: it returns the check's result only when the event name has no
     * stored report and the first-launch time is non-zero, and false otherwise. The lookup key is
     * getEventName, so settings with the same suffix and startCount share one reported flag.
     */
    private static boolean isRetentionDue(Context context, Day1Retention day1Retention, Day1RetentionCheck day1RetentionCheck) {
        if (RetentionStorage.hasReportedEvent(context, day1Retention.getEventName())) {
            AppLogger.debug(TAG, "hasReportDay1Retention");
        } else {
            long firstTimes = RetentionStorage.getFirstLaunchTime(context);
            if (firstTimes != 0) {
                return day1RetentionCheck.check(firstTimes);
            } else {
                AppLogger.debug(TAG, "First Launch, don't ReportDay1Retention");
            }
        }
        return false;
    }

    /**
     * Each analytics call sits in its own try block, so an exception or Error from one does not
     * skip the others. markEventReported runs last, even when all three sends threw, so the event
     * counts as reported either way and is not sent again.
     */
    private static void sendDay1Retention(Context mContext, Day1Retention day1Retention) {
        AppLogger.debug(TAG, "reportDay1RetentionImpl: " + day1Retention.getEventName());

        try {
            AppsFlyerLib.getInstance().logEvent(mContext, day1Retention.getEventName(), null);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        try {
            AppLog.onEventV3(day1Retention.getEventName());
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        try {
            EmbedSDK.reportCustomEvent(mContext, day1Retention.getEventName(), null);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        try {
            RetentionStorage.markEventReported(mContext, day1Retention.getEventName());
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Given the stored first-launch time in milliseconds, answers whether the current moment falls
     * in the reporting window.
     */
    interface Day1RetentionCheck {
        boolean check(long firstTime);
    }

    /**
     * Reporting settings: type is "hour" or "nature_day" and startCount is the hours or days after
     * first launch. endCount is read only by equals and toString.
     */
    public static final class Day1Retention {
        String type; // hour or nature_day
        int startCount;
        int endCount;

        public Day1Retention(String type, int startCount, int endCount) {
            this.type = type;
            this.startCount = startCount;

            // endCount is raised to at least startCount; new Day1Retention("hour", 24, 10) stores
            // endCount 24.
            if (endCount >= startCount) {
                this.endCount = endCount;
            } else {
                this.endCount = startCount;
            }
        }

        public final String getEventName() {
            StringBuilder builder = new StringBuilder();
            // Any type other than "hour" gets the "d" suffix; "hour" with startCount 24 gives
            // day1_retention_24h, and "nature_day" with 1 gives day1_retention_1d.
            String suffix = "hour".equals(type) ? "h" : "d";
            builder.append("day1_retention").append("_").append(startCount).append(suffix);
            return builder.toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            Day1Retention that = (Day1Retention) o;

            if (startCount != that.startCount) {
                return false;
            }
            if (endCount != that.endCount) {
                return false;
            }
            // TextUtils.equals treats two null types as equal and a single null as unequal.
            return TextUtils.equals(type, that.type);
        }

        @NonNull
        @Override
        public final String toString() {
            return "Day1Retention{" +
                    "mType='" + type + '\'' +
                    ", mStartCount=" + startCount +
                    ", mEndCount=" + endCount +
                    '}';
        }
    }
}
