/*
 * Formats second-based epoch timestamps passed as strings into date text in the device's default
 * time zone. The transfer methods differ only in pattern and return an empty string for null or
 * empty input. transferToCN and getTimeDistance build on transfer and transferToDay to compare a
 * timestamp with the current time. Each call creates its own SimpleDateFormat, so no formatter is
 * shared across threads.
 */
package com.mirotro.temper.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DataTransferUtils {

    /**
     * @param time 秒级时间戳 将时间戳转换成指定格式的时间
     * @return
     */
    public static String transfer(String time) {
        if (TextUtils.isEmpty(time)) return "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A non-numeric string throws NumberFormatException; seconds are multiplied by 1000
        // because Date takes milliseconds, so "60" becomes one minute after the epoch.
        Long data = Long.valueOf(time);
        return sdf.format(new Date(data * 1000L));// 时间戳转换成时间
    }

    public static String transferToMin(String time) {
        if (TextUtils.isEmpty(time)) return "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Long data = Long.valueOf(time);
        return sdf.format(new Date(data * 1000L));// 时间戳转换成时间
    }

    public static String transferToDay(String time) {
        if (TextUtils.isEmpty(time)) return "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Long data = Long.valueOf(time);
        return sdf.format(new Date(data * 1000L));// 时间戳转换成时间
    }

    public static String transferToCNDay(String times) {
        if (TextUtils.isEmpty(times)) return "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        Long data = Long.valueOf(times);
        return sdf.format(new Date(data * 1000L));// 时间戳转换成时间
    }

    public static String transferToMonth(String time) {
        if (TextUtils.isEmpty(time)) return "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Long data = Long.valueOf(time);
        return sdf.format(new Date(data * 1000L));// 时间戳转换成时间
    }

    /**
     * Has no empty check of its own: for null or empty input transfer gives an empty string,
     * parsing it throws ParseException, and the catch returns an empty string.
     */
    public static String transferToCN(String times) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            String nowTime = transfer(times);
            String maxDayTimes = transferToDay(times) + " 23:59:59";
            // Milliseconds from the timestamp to the last second of its own day; a timestamp at
            // 22:00 gives 1h59m59s, or 7199000 ms.
            long maxdiff = sdf.parse(maxDayTimes).getTime() - sdf.parse(nowTime).getTime(); //毫秒差值

            long currentTime = sdf.parse(getCurrentDay("yyyy-MM-dd HH:mm:ss")).getTime() - sdf.parse(nowTime).getTime(); //毫秒差值

            // Elapsed time beyond that span means now is a later day: for the 22:00 timestamp,
            // 23:30 the same day (5400000 ms) shows 22:00, while 00:30 the next day (9000000 ms)
            // shows month and day. A future timestamp gives negative elapsed time and also shows
            // HH:mm.
            if (currentTime > maxdiff) {//不在同一天，显示日期
                // Whole days come from integer division; more than 365 days back adds the year.
                if (currentTime / (1000 * 60 * 60 * 24) > 365) {
                    SimpleDateFormat sdfcn = new SimpleDateFormat("yyyy年MM月dd日");
                    Long data = Long.valueOf(times);
                    return sdfcn.format(new Date(data * 1000L));// 时间戳转换成时间
                }
                SimpleDateFormat sdfcn = new SimpleDateFormat("MM月dd日");
                Long data = Long.valueOf(times);
                return sdfcn.format(new Date(data * 1000L));// 时间戳转换成时间
            }
            //同一天内，显示时分
            SimpleDateFormat sdfcn = new SimpleDateFormat("HH:mm");
            Long data = Long.valueOf(times);
            return sdfcn.format(new Date(data * 1000L));// 时间戳转换成时间

        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getTimeDistance(String times) {
        if (TextUtils.isEmpty(times)) return "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:sss");
        String time1 = sdf.format(new Date(System.currentTimeMillis()));
        String time2 = transfer(times);
        long diff;
        try {
            // The difference is split into days, then the remainders into hours, minutes and
            // seconds: 90061000 ms is 1 day, 1 hour, 1 minute and 1 second.
            diff = sdf.parse(time1).getTime() - sdf.parse(time2).getTime(); //时间差的毫秒数
            //计算差多少天
            long days = diff / (1000 * 60 * 60 * 24);

            //计算差多少小时
            long hours = diff % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);
            long minutes = diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60);

            long second = diff % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000;
            // The largest nonzero unit picks the detail: 90061000 ms gives 1天1时 and 3661000 ms
            // gives 0天1时1分. Under one second, or for a future timestamp whose parts are all zero
            // or negative, the fixed fallback text is returned.
            if (days >= 1) {
                return days + "天" + hours + "时";
            } else if (hours >= 1) {
                return days + "天" + hours + "时" + minutes + "分";
            } else if (minutes >= 1 || second >= 1) {
                return days + "天" + hours + "时" + minutes + "分" + second + "秒";
            }
            return "显示即将到期";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * An invalid pattern makes the SimpleDateFormat constructor throw IllegalArgumentException.
     */
    public static String getCurrentDay(String type) {
        Date date = new Date();//获取当前时间
        SimpleDateFormat sdf = new SimpleDateFormat(type);//设置时间显示格式
        return sdf.format(date);//获取当前时间
    }
}
