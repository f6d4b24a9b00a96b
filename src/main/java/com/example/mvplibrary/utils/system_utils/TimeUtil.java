/*
 * Gets the current time, converts between date strings and millisecond timestamps using a pattern,
 * compares calendar days, and formats a count of seconds as a clock. All of it uses the default
 * locale and time zone.
 */
package com.example.mvplibrary.utils.system_utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtil {

    /**
     * 当前时间毫秒数
     */
    public static long getInTime() {
        return System.currentTimeMillis();
    }

    /**
     * 按格式把日期字符串转为毫秒数，解析失败返回0
     */
    public static long getStringToLong(String date, String pattern) {
        try {
            // The result is parsed in the default locale and time zone. A ParseException returns
            // 0, which is also the epoch value.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String getLongToString(long time, String pattern) {
        // DateFormat.format accepts a Number and treats it as milliseconds since the epoch.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(time);
    }

    /**
     * 两个时间是否同一天
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Both calendars use the default time zone. Matching year and day-of-year means the same
        // local date.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 秒数转为 时:分:秒，如 125 -> 00:02:05，小于0按0处理
     */
    public static String secToTime(int time) {
        if (time < 0) {
            time = 0;
        }
        // Example: 3725 gives 1 h, 125 min % 60 = 2 min, 5 s, so "01:02:05". Hours are not
        // wrapped, so 90000 gives "25:00:00".
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
    }
}
