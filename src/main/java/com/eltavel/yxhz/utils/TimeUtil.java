package com.eltavel.yxhz.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    private static final String[] CHINA_MONTHS = {"一月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "十一月", "十二月"};

    /**
     * The current date in the given pattern.
     */
    public static String formatDate(String pattern) {
        return dateFormat(new Date(), pattern);
    }

    public static String dateFormat(Date date, String pattern) {
        // A new SimpleDateFormat per call, since the class is not thread-safe; it uses the default
        // time zone and locale.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Milliseconds of date read with pattern, 0 when it does not match.
     */
    public static long date2TimeStamp(String date, String pattern) {
        try {
            // Text that does not match the start of the pattern gives 0; trailing text after a
            // match is ignored.
            return new SimpleDateFormat(pattern).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The current month in Chinese, e.g. "三月".
     */
    public static String getChinaMonth() {
        // Calendar.MONTH is 0-based (January = 0), matching the array index.
        return CHINA_MONTHS[Calendar.getInstance().get(Calendar.MONTH)];
    }

    /**
     * Whether a timestamp in seconds falls on today's date.
     */
    public static boolean isTodayT(String seconds) {
        String day = "yyyy-MM-dd";
        // Seconds times 1000 as long: 1700000000 -> 1700000000000 ms; non-numeric text throws
        // NumberFormatException.
        return formatDate(day).equals(dateFormat(new Date(Long.parseLong(seconds) * 1000), day));
    }
}
