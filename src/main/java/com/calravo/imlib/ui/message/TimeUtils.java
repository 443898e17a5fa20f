/*
 * Decides when a chat message shows a timestamp and how it reads, comparing against the device's
 * current date and default time zone.
 */
package com.calravo.imlib.ui.message;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天消息时间显示
 */
public class TimeUtils {

    /**
     * 相邻两条消息相隔不超过5分钟时不重复显示时间
     */
    private static final long INTERVAL = 5 * 60 * 1000L;

    public static boolean isWithinInterval(long time, long previousTime) {
        // The order of the two times doesn't matter, and a gap of exactly five minutes (300000 ms)
        // already counts as outside.
        return Math.abs(time - previousTime) < INTERVAL;
    }

    /**
     * 今天显示 "HH:mm", 昨天显示 "昨天 HH:mm", 今年显示 "MM-dd HH:mm", 更早显示 "yyyy-MM-dd HH:mm"
     */
    public static String formatTime(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            // This is the day-of-year gap within one year: Mar 4 against Mar 5 gives 1, the
            // yesterday form, and a later date this year gives a negative gap and the month-day
            // form.
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                pattern = "HH:mm";
            } else if (days == 1) {
                pattern = "昨天 HH:mm";
            } else {
                pattern = "MM-dd HH:mm";
            }
        } else {
            pattern = "yyyy-MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
