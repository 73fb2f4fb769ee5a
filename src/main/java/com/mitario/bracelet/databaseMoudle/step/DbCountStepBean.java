/*
 * Holds one group from StepServiceImpl's week or month query: the year, one index, and int sums of
 * steps, distance and calorie. Only one of weekIndex and monthIndex is set per row, and the other
 * stays 0. It does not extend DbCountBean, unlike the other count beans.
 */
package com.mitario.bracelet.databaseMoudle.step;

import java.io.Serializable;

/**
 * Aggregate of one day, week or month, as the service's SQL returns it.
 */
public class DbCountStepBean implements Serializable {
    private int year;
    // SQLite %W of the week's Saturday
    private int weekIndex;
    // 1..12
    private int monthIndex;
    /**
     * The SQL sum is a REAL cut to int, so 560.0 becomes 560.
     */
    private int step;
    private int distance;
    private int calorie;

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

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }
}
