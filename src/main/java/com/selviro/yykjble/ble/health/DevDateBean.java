package com.selviro.yykjble.ble.health;

import java.util.Calendar;
import java.util.Locale;

/**
 * A date as the bracelet sends it: year as an offset from 2000 (0 to 63), month and day.
 */
public class DevDateBean {
    private int year;
    private int month;
    private int day;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * "yyyy-MM-dd"
     */
    public String getFormatDate() {
        return getFormatDate(0);
    }

    /**
     * "yyyy-MM-dd" of this date moved by dayOffset days (-1 gives the day before).
     */
    public String getFormatDate(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year + 2000, month - 1, day);
        calendar.add(Calendar.DATE, dayOffset);
        return String.format(Locale.ENGLISH, "%04d-%02d-%02d", calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }
}
