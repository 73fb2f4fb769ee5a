package com.mitario.bracelet.databaseMoudle.temp;

import java.io.Serializable;

/**
 * Aggregate of one day, week or month, as the service's SQL returns it.
 */
public class DbCountTempBean implements Serializable {
    private String dateString;
    private int year;
    // SQLite %W of the week's Saturday
    private int weekIndex;
    // 1..12
    private int monthIndex;
    private float max;
    private float avg;
    private float min;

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

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public float getAvg() {
        return avg;
    }

    public void setAvg(float avg) {
        this.avg = avg;
    }

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        this.min = min;
    }
}
