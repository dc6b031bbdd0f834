package com.fenvitro.unified.sdk.util;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class DateUtils {

    /**
     * Calendar days (in the device's time zone) from date1 to date2; negative when date2 is the
     * earlier day.
     */
    public static int differentDays(Date date1, Date date2) {
        return (int) (dayNumber(date2) - dayNumber(date1));
    }

    private static long dayNumber(Date date) {
        Calendar local = Calendar.getInstance();
        local.setTime(date);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis() / 86400000L;
    }
}
