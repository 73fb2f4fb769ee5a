package com.mitario.bracelet.databaseMoudle.blood;

import java.io.Serializable;

/**
 * Aggregate of one day, week or month, as the service's SQL returns it.
 */
public class DbCountBloodBean implements Serializable {
    private String dateString;
    private int year;
    // SQLite %W of the week's Saturday
    private int weekIndex;
    // 1..12
    private int monthIndex;
    private int maxH;
    private int maxL;
    private int avgH;
    private int avgL;
    private int minH;
    private int minL;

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

    public int getMaxH() {
        return maxH;
    }

    public void setMaxH(int maxH) {
        this.maxH = maxH;
    }

    public int getMaxL() {
        return maxL;
    }

    public void setMaxL(int maxL) {
        this.maxL = maxL;
    }

    public int getAvgH() {
        return avgH;
    }

    public void setAvgH(int avgH) {
        this.avgH = avgH;
    }

    public int getAvgL() {
        return avgL;
    }

    public void setAvgL(int avgL) {
        this.avgL = avgL;
    }

    public int getMinH() {
        return minH;
    }

    public void setMinH(int minH) {
        this.minH = minH;
    }

    public int getMinL() {
        return minL;
    }

    public void setMinL(int minL) {
        this.minL = minL;
    }
}
