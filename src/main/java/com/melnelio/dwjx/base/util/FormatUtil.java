/*
 * Builds fixed-width date text and letter labels; Locale.ROOT keeps the digits ASCII whatever the
 * device language.
 */
package com.melnelio.dwjx.base.util;

import java.util.Locale;

/**
 * Small text formats.
 */
public class FormatUtil {

    /** "yyyy-MM-dd" from a year, a 1-based month and a day. */
    public static String getYYMMDD(int year, int month, int day) {
        return String.format(Locale.ROOT, "%04d-%02d-%02d", year, month, day);
    }

    /** 0 -> "A", 1 -> "B", ... */
    public static String integerToLetter(int index) {
        // Indexes 0 to 25 map to "A" to "Z"; other indexes give other characters.
        return String.valueOf((char) ('A' + index));
    }
}
