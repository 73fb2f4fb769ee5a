/*
 * Mutable holder for one slot of a day's step data, filled through setters and Serializable. The
 * class does not tie time to timeOffset, so whoever fills it must keep the two consistent.
 */
package com.selviro.yykjble.ble.health.step;

import java.io.Serializable;

/**
 * One 15-minute step record: "yyyy-MM-dd HH:mm:ss" of the slot start, the slot index
 * (timeOffset, 0 to 95), steps, mode, duration, distance and calorie.
 */
public class IDayMinuteStepEntity implements Serializable {
    private String time;
    /**
     * 96 slots of 15 minutes make up 24 hours, so slot 37 begins 37 × 15 = 555 minutes into the
     * day, at 09:15.
     */
    private int timeOffset;
    private int steps;
    private int mode;
    private int duration;
    private int distance;
    private int calorie;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(int timeOffset) {
        this.timeOffset = timeOffset;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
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
