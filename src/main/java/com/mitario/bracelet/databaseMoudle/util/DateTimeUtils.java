package com.mitario.bracelet.databaseMoudle.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers for the history pages and the services' SQL dates ("yyyy-MM-dd").
 */
public class DateTimeUtils {

    /**
     * Null when the text does not fit the pattern.
     */
    public static Date parserFromStr(String pattern, String str) {
        try {
            return new SimpleDateFormat(pattern).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static Date getTheDayAfterDate(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    /**
     * Calendar days from b to a (a - b): negative when a is before b.
     */
    public static int daysBetween(Date a, Date b) {
        return (int) (dayNumber(a) - dayNumber(b));
    }

    private static long dayNumber(Date date) {
        long time = date.getTime();
        return Math.floorDiv(time + TimeZone.getDefault().getOffset(time), 24L * 60 * 60 * 1000);
    }

    /**
     * "yyyy-MM-dd" of the first day of the month (month 1..12).
     */
    public static String getFirstDayOfMonth(int year, int month) {
        return String.format(Locale.US, "%04d-%02d-01", year, month);
    }

    /**
     * Number of days in the month (month 1..12).
     */
    public static int getYearMonthAndDayCount(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * First day (Sunday) of a service week. The services group Sunday..Saturday by
     * strftime('%W', date, 'weekday 6'), the Monday-based week number of that Saturday, and
     * callers pass that number + 1. Week 1 of %W starts on the year's first Monday.
     */
    public static Date getWeekFirstDay(int year, int week) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            calendar.add(Calendar.DATE, 1);
        }
        calendar.add(Calendar.DATE, 7 * (week - 2) - 1);
        return calendar.getTime();
    }
}
