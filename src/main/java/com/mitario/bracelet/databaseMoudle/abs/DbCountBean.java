package com.mitario.bracelet.databaseMoudle.abs;

import java.io.Serializable;

/**
 * Keys of one day, week or month aggregate, as the services' SQL returns them; the subclasses
 * hold the values.
 */
public class DbCountBean implements Serializable {
    private String dateString;
    private int year;
    // SQLite %W of the week's Saturday
    private int weekIndex;
    // 1..12
    private int monthIndex;

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getWeekIndex() {
        return weekIndex;
    }

    public void setWeekIndex(int weekIndex) {
        this.weekIndex = weekIndex;
    }

    public int getMonthIndex() {
        return monthIndex;
    }

    public void setMonthIndex(int monthIndex) {
        this.monthIndex = monthIndex;
    }
}
