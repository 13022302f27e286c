/*
 * Formats epoch-millisecond times relative to the device clock and default time zone. Both public
 * methods count calendar days through daysBefore and startOfDay, then choose a pattern. The year
 * is added only when it differs from the current one.
 */
package com.mirotro.temper.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Relative times for lists and chat bubbles; arguments are epoch milliseconds.
 */
public class TimeUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    /** 刚刚 / N分钟前 / N小时前 / 昨天 / MM-dd / yyyy-MM-dd */
    public static String getAgo(long time) {
        long diff = System.currentTimeMillis() - time;
        // A time in the future gives a negative diff and also lands here.
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        // Minutes are checked before days. So 23:30 yesterday, seen at 00:10, reads as 40 minutes
        // ago, while 22:00 yesterday, seen at 01:00, gives days 1 and reads as yesterday.
        int days = daysBefore(time);
        if (days == 0) {
            return diff / HOUR + "小时前";
        }
        if (days == 1) {
            return "昨天";
        }
        return format(sameYear(time) ? "MM-dd" : "yyyy-MM-dd", time);
    }

    /** HH:mm today, 昨天 HH:mm, MM-dd HH:mm this year, else yyyy-MM-dd HH:mm */
    public static String getAgomsgChat(long time) {
        int days = daysBefore(time);
        if (days == 0) {
            return format("HH:mm", time);
        }
        if (days == 1) {
            return "昨天 " + format("HH:mm", time);
        }
        return format(sameYear(time) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm", time);
    }

    private static int daysBefore(long time) {
        Calendar today = startOfDay(System.currentTimeMillis());
        Calendar day = startOfDay(time);
        // Rounding absorbs days of 23 or 25 hours around daylight-saving changes, which plain
        // integer division would get wrong.
        return (int) Math.round((today.getTimeInMillis() - day.getTimeInMillis()) / (24.0 * HOUR));
    }

    private static Calendar startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static boolean sameYear(long time) {
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return now.get(Calendar.YEAR) == c.get(Calendar.YEAR);
    }

    private static String format(String pattern, long time) {
        // A new formatter is made per call, as SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
