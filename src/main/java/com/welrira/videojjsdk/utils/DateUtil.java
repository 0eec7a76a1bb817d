/*
 * Formats the calendar date a given number of days from now.
 */
package com.welrira.videojjsdk.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期计算
 */
public class DateUtil {

    /**
     * @return 今天之后第 days 天的日期，格式 yyyy-MM-dd
     */
    public static String getwilldate(int days) {
        Calendar calendar = Calendar.getInstance();
        // Negative days go backwards, and the addition rolls into the next or previous month or
        // year as needed.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }
}
