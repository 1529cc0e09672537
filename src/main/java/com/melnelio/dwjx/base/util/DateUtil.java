/*
 * Converts Unix-second timestamps into date text in several fixed patterns, and parses two day
 * formats back into a Date. Text inputs go through toLong, which maps empty or non-numeric text to
 * 0, so such input formats as the epoch instead of failing. Formatters are made per call and use
 * the device's default time zone.
 */
package com.melnelio.dwjx.base.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts; times from the server are Unix seconds.
 */
public class DateUtil {

    private static String format(String pattern, long seconds) {
        // Multiplies by 1000 because Date takes milliseconds; for example 86400 seconds becomes
        // 86400000 ms, one day after the epoch.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000L));
    }

    private static long toLong(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            // trim lets " 1500000000 " parse; a decimal such as "1.5" throws and gives 0.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** yyyy-MM-dd */
    public static String parseTimeToYMD(long seconds) {
        return format("yyyy-MM-dd", seconds);
    }

    /** yyyy年MM月dd日 */
    public static String parseTimeToYMDS(long seconds) {
        return format("yyyy年MM月dd日", seconds);
    }

    public static String parseTimeToYMDS(String seconds) {
        return parseTimeToYMDS(toLong(seconds));
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String parseTimeToYMDHMS(long seconds) {
        return format("yyyy-MM-dd HH:mm:ss", seconds);
    }

    /** Expiry date of a goods item, yyyy-MM-dd. */
    public static String parsePayTimeToYMD(long seconds) {
        return parseTimeToYMD(seconds);
    }

    public static String parsePayTimeToYMD(String seconds) {
        return parsePayTimeToYMD(toLong(seconds));
    }

    /** yyyy-MM-dd HH:mm */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /** Parses "yyyyMMdd" or "yyyy-MM-dd"; null when neither fits. */
    public static Date parseYMDToDate(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Any hyphen selects the dashed pattern. SimpleDateFormat is lenient by default, so an
        // out-of-range day rolls over instead of failing; for example "2021-02-30" parses as 2
        // March.
        String pattern = text.contains("-") ? "yyyy-MM-dd" : "yyyyMMdd";
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
