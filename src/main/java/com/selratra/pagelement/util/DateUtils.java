/*
 * Static helpers that turn a Date, or lunar month and day numbers, into display text. The week
 * helpers format with SimpleDateFormat under a fixed locale, and the lunar helpers index the two
 * character tables.
 */
package com.selratra.pagelement.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Week-day and Chinese lunar date texts for the weather element.
 */
public class DateUtils {

    private static final String[] LUNAR_MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /** The week day as shown, e.g. "星期一". */
    public static String formatDisplayWeek(Date date) {
        // A new SimpleDateFormat is made on each call because that class is not thread-safe; the
        // date is rendered in the device's default time zone.
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(date);
    }

    /** The English week-day name, e.g. "Monday"; traffic rules name their day by its start. */
    public static String formatWeekName(Date date) {
        return new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date);
    }

    /** Lunar month 1..12 as "正月" .. "腊月". */
    public static String getLunarMonthName(int month) {
        if (month < 1 || month > 12) {
            return "";
        }
        return LUNAR_MONTHS[month - 1] + "月";
    }

    /** Lunar day 1..30 as "初一" .. "三十". */
    public static String getLunarDayName(int day) {
        if (day < 1 || day > 30) {
            return "";
        }
        if (day <= 10) {
            return "初" + DIGITS[day - 1];
        }
        // Days 11 to 19 keep only the tens sign plus a digit, so day 15 gives 十 plus DIGITS[4],
        // which is 十五.
        if (day < 20) {
            return "十" + DIGITS[day - 11];
        }
        if (day == 20) {
            return "二十";
        }
        // Days 21 to 29 use 廿 as the prefix, so day 23 gives 廿 plus DIGITS[2], which is 廿三.
        if (day < 30) {
            return "廿" + DIGITS[day - 21];
        }
        return "三十";
    }
}
