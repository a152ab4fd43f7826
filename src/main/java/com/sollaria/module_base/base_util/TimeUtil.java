package com.sollaria.module_base.base_util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the profile and chat screens show them. Chat times are in seconds; birthdays are
 * "yyyy-MM-dd" texts.
 */
public class TimeUtil {

    /**
     * "yyyy-MM-dd HH:mm" of a time in seconds.
     */
    public static String ShowDateStr(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /**
     * "yyyy-MM-dd" of a time in seconds.
     */
    public static String ShowDateMonthToStr(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /**
     * The birthday's month and day, "MM-dd"; "" when it can't be read.
     */
    public static String bir(String birthday) {
        Date date = parse(birthday);
        return date == null ? "" : new SimpleDateFormat("MM-dd", Locale.getDefault()).format(date);
    }

    /**
     * Age in whole years today; "" when the birthday can't be read.
     */
    public static String age(String birthday) {
        Date date = parse(birthday);
        if (date == null) {
            return "";
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(date);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        if (month < 0 || (month == 0 && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return String.valueOf(Math.max(age, 0));
    }

    private static Date parse(String birthday) {
        if (birthday == null || birthday.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(birthday);
        } catch (ParseException e) {
            return null;
        }
    }
}
