/*
 * Turns timestamps and second counts into short display strings. The two relative-time methods use
 * the time elapsed until now together with the calendar-day offset from calculateDayStatus and the
 * year check from isSameYear. They share their first branches but differ after one hour:
 * getShortTime2 goes by calendar day, while getShortTime goes by elapsed duration before falling
 * back to dates.
 */
package io.heart.kit.utils;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    public static final long ONE_MINUTE_MILLIONS = 60 * 1000;
    public static final long ONE_HOUR_MILLIONS = 60 * ONE_MINUTE_MILLIONS;
    public static final long ONE_DAY_MILLIONS = 24 * ONE_HOUR_MILLIONS;
    public static final long ONE_WEEK_MILLIONS = 7 * ONE_DAY_MILLIONS;

    public static String getShortTime2(long timestamp) {
        String format;
        Date then = new Date(timestamp);
        Date now = new Date();
        long ms = now.getTime() - then.getTime();
        // 规则简写
        int dayStatus = calculateDayStatus(then, new Date());
        // A timestamp in the future gives a negative ms and also lands in this first branch.
        if (ms <= ONE_MINUTE_MILLIONS) {
            format = "刚刚";
        } else if (ms < ONE_HOUR_MILLIONS) {// 1小时内
            format = ms / ONE_MINUTE_MILLIONS + "分钟前";
        } else if (dayStatus == 0) {// 今天
            format = ms / ONE_HOUR_MILLIONS + "小时前";

        } else if (dayStatus == -1) {// 昨天
            format = "昨天" + DateFormat.format("HH:mm", then);

        } else if (isSameYear(then, now) && dayStatus < -1) {// 今年
            format = DateFormat.format("MM-dd", then).toString();

        } else {// 往年
            format = DateFormat.format("yyyy-MM-dd", then).toString();
        }
        return format ;
    }

    public static String getShortTime(long timestamp) {
        String format;
        Date then = new Date(timestamp);
        Date now = new Date();
        long ms = now.getTime() - then.getTime();
        // 规则简写
        int dayStatus = calculateDayStatus(then, new Date());
        if (ms <= ONE_MINUTE_MILLIONS) {
            format = "刚刚";
        } else if (ms < ONE_HOUR_MILLIONS) {// 1小时内
            format = ms / ONE_MINUTE_MILLIONS + "分钟前";
        } else if (ms < ONE_DAY_MILLIONS) {// 今天
            format = ms / ONE_HOUR_MILLIONS + "小时前";

        } else if (dayStatus == -1) {// 昨天
            format = "昨天" + DateFormat.format("HH:mm", then).toString();

        } else if (ms < ONE_WEEK_MILLIONS) {// 1星期内
            // Days are floored, so 3.5 days gives 3; anything a week old or more falls through to
            // the date formats.
            format = ms / ONE_DAY_MILLIONS + "天前";
        } else if (isSameYear(then, now) && dayStatus < -1) {// 今年
            format = DateFormat.format("MM月dd日", then).toString();

        } else {// 往年
            format = DateFormat.format("yyyy年MM月dd日", then).toString();
        }
        return format ;
    }


    /** 判断两个时期是否在同一年 */
    public static boolean isSameYear(Date first, Date other) {
        Calendar time = Calendar.getInstance();
        time.setTime(first);
        int firstYear = time.get(Calendar.YEAR);
        time.setTime(other);
        int otherYear = time.get(Calendar.YEAR);
        return firstYear == otherYear;
    }

    /** 计算两个时间在年内天数的差值 */
    public static int calculateDayStatus(Date first, Date other) {
        Calendar time = Calendar.getInstance();
        time.setTime(first);
        int firstDay = time.get(Calendar.DAY_OF_YEAR);
        int firstYear = time.get(Calendar.YEAR);
        time.setTime(other);
        int otherDay = time.get(Calendar.DAY_OF_YEAR);
        // The two loops move other's day-of-year into first's year by adding or subtracting whole
        // year lengths. With first on the last day of a 365-day year and other on the next day,
        // the result is 365 - (1 + 365) = -1.
        while (time.get(Calendar.YEAR) > firstYear) {
            time.add(Calendar.YEAR, -1);
            otherDay += time.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        while (time.get(Calendar.YEAR) < firstYear) {
            otherDay -= time.getActualMaximum(Calendar.DAY_OF_YEAR);
            time.add(Calendar.YEAR, 1);
        }
        // Negative when first is earlier. Days of the years in between are counted, so dates a
        // year apart on the same day do not give 0.
        return firstDay - otherDay;
    }


    /**
     * 将秒转换为[HH:]MM:SS型时间
     */
    public static String secToTime(int time)
    {
        String retStr = null;
        if (time <= 0)
            retStr = "00:00";
        else
        {
            // For 3725 seconds, minute is 62, so the hour branch gives 1 hour, 2 minutes and 5
            // seconds, "01:02:05"; 125 seconds stays in the first branch as "02:05".
            int minute = time / 60;
            if (minute < 60)
            {
                int second = time % 60;
                retStr = unitFormat(minute) + ":" + unitFormat(second);
            }
            else if (minute / 60 <= 99)
            {
                int hour = minute / 60;
                minute = minute % 60;
                int second = time - hour * 3600 - minute * 60;
                retStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
            else
                retStr = "99:59:59";
        }
        return retStr;
    }

    public static String unitFormat(int value) {
        // Only 0 to 9 get a leading zero; negatives and values of 10 or more are returned
        // unchanged.
        return value >= 0 && value < 10 ? "0" + Integer.toString(value) : "" + value;
    }

    /**
     * 将小时,分钟转换成毫秒
     */
    public static long Date2ms(String hour, String minute) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // The hour and minute are parsed onto one fixed calendar day in the default time zone,
            // so the result is an epoch time on that day and only the difference of two results is
            // a duration; any parse failure returns 0.
            Date date = sdf.parse(String.format("2010-10-10 %s:%s:00", hour,minute));
            return date.getTime();
        }catch (Exception e){
            return 0;
        }
    }


    public static String getMMDD(long timestamp){
        // DateFormat.format accepts a Number and treats it as epoch milliseconds, so the long is
        // formatted without building a Date.
        return new SimpleDateFormat("MM月dd日").format(timestamp);
    }

}
