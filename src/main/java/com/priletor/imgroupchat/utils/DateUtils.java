/*
 * Static helpers that read date fields from millisecond times, or build such times, through a
 * Calendar in the default time zone; only formatDateTime takes seconds instead.
 */
package com.priletor.imgroupchat.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Date helpers of the group chat; times are milliseconds in the device's time zone, months 0-based. */
public class DateUtils {

    private static Calendar calendar(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    /** e.g. "2024-03-05". */
    public static String formatDay(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    /** A time in seconds, e.g. "2024-03-05 14:07". */
    public static String formatDateTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    public static int getYear(long millis) {
        return calendar(millis).get(Calendar.YEAR);
    }

    public static int getMonth(long millis) {
        return calendar(millis).get(Calendar.MONTH);
    }

    public static int getDay(long millis) {
        return calendar(millis).get(Calendar.DAY_OF_MONTH);
    }

    public static int getHour(long millis) {
        return calendar(millis).get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(long millis) {
        return calendar(millis).get(Calendar.MINUTE);
    }

    /**
     * clear() zeroes the milliseconds and every other field first, so the result falls exactly on
     * a whole minute. Month is 0-based, so 2 means March. Out-of-range values roll over under the
     * default lenient Calendar, e.g. minute 75 becomes 15 minutes into the next hour.
     */
    public static long toMillis(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, minute, 0);
        return c.getTimeInMillis();
    }
}
