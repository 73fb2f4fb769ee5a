/*
 * Shifts a date by days, through DateTimeUtils, or by months.
 */
package com.mitario.bracelet.databaseMoudle.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Day and month offsets for the services' chart series.
 */
public class DateUtils {

    public static Date getTheDayAfterDate(Date date, int days) {
        return DateTimeUtils.getTheDayAfterDate(date, days);
    }

    public static Date getTheMonthAfterDate(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar clamps the day to the target month's length, so a 31st plus one month gives
        // that month's last day.
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }
}
