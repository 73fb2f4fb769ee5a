package com.mitario.bracelet.databaseMoudle.ox;

import java.io.Serializable;

/**
 * Aggregate of one day, week or month, as the service's SQL returns it.
 */
public class DbCountOxBean implements Serializable {
    private String dateString;
    private int year;
    // SQLite %W of the week's Saturday
    private int weekIndex;
    // 1..12
    private int monthIndex;
    private int max;
    private int avg;
    private int min;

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

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getAvg() {
        return avg;
    }

    public void setAvg(int avg) {
        this.avg = avg;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }
}
