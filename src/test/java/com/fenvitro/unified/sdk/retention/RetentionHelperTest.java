/*
 * Checks that day-1 and custom ("w") retention events are sent only when the stored first-launch
 * time falls inside each report's due window, and only once per event name. Each test sets
 * first_launch_time in the "fenvitro_retention" preferences to some hours or calendar days back,
 * then calls the reporter. It then compares the events that the AppLog and EmbedSDK classes
 * recorded in their static lists.
 */
package com.fenvitro.unified.sdk.retention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.fenvitro.unified.sdk.api.FenviTro;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import we.studio.embed.EmbedSDK;

@RunWith(RobolectricTestRunner.class)
public class RetentionHelperTest {
    /**
     * One hour in milliseconds, so due windows read as multiples such as 30 * HOUR.
     */
    private static final long HOUR = 3600000L;
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The event lists are static and outlive each test, so they are emptied first; otherwise
        // an earlier test's events would fail the equality checks.
        EmbedSDK.events.clear();
        AppLog.events.clear();
    }

    /**
     * Stores now minus millis as the first launch; commit() writes before returning, so the helper
     * called next reads the new value.
     */
    private void firstLaunchAgo(long millis) {
        context.getSharedPreferences("fenvitro_retention", Context.MODE_PRIVATE).edit()
                .putLong("first_launch_time", System.currentTimeMillis() - millis).commit();
    }

    /**
     * Steps back whole calendar days with Calendar, keeping the same clock time on an earlier
     * date, and converts that to milliseconds for firstLaunchAgo; days = 1 is normally 24 hours.
     */
    private void firstLaunchDaysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        firstLaunchAgo(System.currentTimeMillis() - c.getTimeInMillis());
    }

    /**
     * startCount is passed as both count arguments of Day1Retention.
     */
    private void day1(String type, int startCount) {
        Day1RetentionHelper.reportDay1RetentionIfDue(context, new Day1RetentionHelper.Day1Retention(type, startCount, startCount));
    }

    @Test
    public void day1RetentionIsSentOnceToEachAnalytics() {
        // Thirty hours is due for the 24-hour report. The second identical call adds nothing, so
        // each analytics gets exactly one "day1_retention_24h" and the name is marked as reported.
        firstLaunchAgo(30 * HOUR);
        day1("hour", 24);
        day1("hour", 24);
        assertEquals(Collections.singletonList("day1_retention_24h"), AppLog.events);
        assertEquals(Collections.singletonList("reportCustomEvent day1_retention_24h, null"), EmbedSDK.events);
        assertTrue(RetentionStorage.hasReportedEvent(context, "day1_retention_24h"));

        // One calendar day back is due for the "nature_day" report under its own name, so the
        // earlier 24h event does not block it; only AppLog is checked here.
        firstLaunchDaysAgo(1);
        day1("nature_day", 1);
        assertEquals(Arrays.asList("day1_retention_24h", "day1_retention_1d"), AppLog.events);
    }

    @Test
    public void day1DueWindows() {
        // A minute short of 24 h and a minute past 72 h are both outside the hour window. Two days
        // back with nature_day 1 or 0, or with type "week", is not due either. Only 72 h less a
        // minute sends an event, hence the single 24h entry.
        firstLaunchAgo(24 * HOUR - 60000);
        day1("hour", 24);
        firstLaunchAgo(72 * HOUR + 60000);
        day1("hour", 24);
        firstLaunchDaysAgo(2);
        day1("nature_day", 1);
        day1("nature_day", 0);
        day1("week", 1);
        firstLaunchAgo(72 * HOUR - 60000);
        day1("hour", 24);
        assertEquals(Collections.singletonList("day1_retention_24h"), AppLog.events);
    }

    @Test
    public void wRetentionDueWindows() {
        // None of these is due: (1, 24) at 49 h, (1, 1193) and (3, 1) at one hour, (2, 1) at two
        // days, so EmbedSDK records nothing.
        firstLaunchAgo(49 * HOUR);
        FenviTro.reportCustomRetention(context, 1, 24);
        firstLaunchAgo(HOUR);
        FenviTro.reportCustomRetention(context, 1, 1193);
        FenviTro.reportCustomRetention(context, 3, 1);
        firstLaunchDaysAgo(2);
        FenviTro.reportCustomRetention(context, 2, 1);
        assertEquals(Collections.emptyList(), EmbedSDK.events);

        // At 47 h, (1, 24) sends "w_retention", where at 49 h it did not.
        firstLaunchAgo(47 * HOUR);
        FenviTro.reportCustomRetention(context, 1, 24);
        assertEquals(Collections.singletonList("reportCustomEvent w_retention, null"), EmbedSDK.events);
        firstLaunchDaysAgo(2);
        // The count stays at one after (2, 2) at two days back.
        FenviTro.reportCustomRetention(context, 2, 2);
        assertEquals(1, EmbedSDK.events.size());
    }
}
