/*
 * Works out a whole age in years from a birthday, and a Chinese star-sign name from a month and
 * day. Both use the device's default Calendar and time zone.
 */
package io.heart.kit.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Age and star sign of a birthday.
 */
public class DateFormatUtils {

    /**
     * Entry i is the first day of month i+1 that falls in the next sign; before that day, the date
     * still belongs to the sign of SIGNS[i].
     */
    private static final int[] SIGN_START_DAY = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    /**
     * There are 13 names, one more than the months, so that late December (index 12) wraps back to
     * the first sign.
     */
    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    /**
     * @return the full years from the birthday to today
     */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // The year difference counts a full year only once this year's birthday has come. Born 15
        // May, asked on 10 May thirty years later: 30 - 1 = 29.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        // A birthday in the future would give a negative age, so the result is held at 0.
        return Math.max(age, 0);
    }

    /**
     * @return the star sign of a month (1 to 12) and day of birth
     */
    public static String getConstellation(Integer month, Integer day) {
        // Example: month 3, day 25 gives SIGN_START_DAY[2] = 21, and 25 is not below 21, so the
        // result is SIGNS[3]. A null month or day throws when it is unboxed, and a month outside
        // 1–12 is out of range.
        return day < SIGN_START_DAY[month - 1] ? SIGNS[month - 1] : SIGNS[month];
    }
}
