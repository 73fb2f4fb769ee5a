/*
 * Mutable, Serializable holder for a day's totals. Because every figure is a String, callers have
 * to parse it before doing any arithmetic, and nothing here checks that the text is numeric.
 */
package com.selviro.yykjble.ble.health.step;

import java.io.Serializable;

/**
 * One day's step total; the numbers are kept as text, as the app stores them.
 */
public class IDayStepEntity implements Serializable {
    private String dateStr;
    private String steps;
    private String distance;
    private String calorie;

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    /**
     * Fields are concatenated directly, so an unset field prints as null inside its quotes, for
     * example steps='null'.
     */
    @Override
    public String toString() {
        return "IDayStepEntity{dateStr='" + dateStr + "', steps='" + steps + "', distance='" + distance
                + "', calorie='" + calorie + "'}";
    }
}
