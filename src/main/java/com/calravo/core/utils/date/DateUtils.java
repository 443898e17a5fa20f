/*
 * Formats millisecond timestamps in the device's default time zone and locale. Each call builds
 * its own SimpleDateFormat, so no formatter is shared between threads.
 */
package com.calravo.core.utils.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String formatDate(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(timeMillis));
    }

    /**
     * 今天: HH:mm; 昨天: 昨天; 今年: MM-dd; 更早: yyyy-MM-dd
     */
    public static String formatRelativeTime(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timeMillis);
        String pattern;
        if (now.get(Calendar.YEAR) == time.get(Calendar.YEAR)) {
            // Days are compared only within the same calendar year. So 1 Jan against 31 Dec of the
            // year before takes the year branch and shows yyyy-MM-dd, not 昨天. A later date in the
            // same year gives a negative count and shows MM-dd.
            int days = now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                pattern = "HH:mm";
            } else if (days == 1) {
                return "昨天";
            } else {
                pattern = "MM-dd";
            }
        } else {
            pattern = "yyyy-MM-dd";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(time.getTime());
    }
}
