/*
 * Checks that DateUtils.differentDays counts calendar dates in the default zone rather than
 * elapsed 24-hour spans, across month, leap-February and year ends, and that an earlier second
 * date gives a negative count.
 */
package com.fenvitro.unified.sdk.util;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtilsTest {
    /**
     * Captured when JUnit builds the instance for each test, so restoreZone puts back the zone
     * that was in force before the test changed it.
     */
    private final TimeZone saved = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    /**
     * Month is 1-based here and shifted to Calendar's 0-based month; clear() first zeroes seconds
     * and milliseconds.
     */
    private static Date at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTime();
    }

    @Test
    public void countsCalendarDaysAcrossMonthAndYearEnds() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        assertEquals(0, DateUtils.differentDays(at(2024, 5, 10, 0, 1), at(2024, 5, 10, 23, 59)));
        // Two minutes apart but on different dates gives 1; by contrast 71 hours from 30 Dec 08:00
        // to 2 Jan 07:00 gives 3.
        assertEquals(1, DateUtils.differentDays(at(2024, 1, 31, 23, 59), at(2024, 2, 1, 0, 1)));
        assertEquals(2, DateUtils.differentDays(at(2024, 2, 28, 12, 0), at(2024, 3, 1, 12, 0)));
        assertEquals(1, DateUtils.differentDays(at(2023, 12, 31, 23, 0), at(2024, 1, 1, 1, 0)));
        assertEquals(3, DateUtils.differentDays(at(2023, 12, 30, 8, 0), at(2024, 1, 2, 7, 0)));
        assertEquals(366, DateUtils.differentDays(at(2024, 1, 1, 0, 0), at(2025, 1, 1, 0, 0)));
        assertEquals(-1, DateUtils.differentDays(at(2024, 1, 1, 1, 0), at(2023, 12, 31, 23, 0)));
    }
}
