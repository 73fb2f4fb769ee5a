/*
 * Holds the settings of a sedentary reminder: two on/off switches, a step threshold, a duration in
 * minutes, a daily window in hours and a weekday bit mask. The no-argument constructor fills
 * defaults and the seven-argument one takes every field in declaration order; neither constructor
 * nor any setter checks ranges.
 */
package com.selviro.yykjble.bean;

import java.io.Serializable;

public class SedentaryRemindBean implements Serializable {
    private int lunchBreak;   // 午休开关，0：关闭，1：开启
    private int switchCtr;      // 久坐提醒开关，0：关闭，1：开启
    private int threshold;       // 久坐提醒步数阈值
    private int time;            // 持续时间，单位：min
    private int startTime;       // 起始时间： 单位：时
    private int endTime;         // 结束时间： 单位：时
    private int repeat;          // 重复，bit0~bit6: 表示周日~周六

    public SedentaryRemindBean() {
        lunchBreak = 0;
        this.switchCtr = 0;
        // Defaults: threshold of 150 steps over 60 minutes, active from hour 8 to hour 22, with
        // both switches off.
        this.threshold = 150;
        this.time = 60;
        this.startTime = 8;
        this.endTime = 22;
        // 0x7f is binary 1111111, setting bits 0 to 6, so every day from Sunday to Saturday
        // repeats; Monday alone would be 1 << 1 = 0x02, and Sunday plus Saturday 0x01 | 0x40 =
        // 0x41.
        this.repeat = 0x7f;
    }

    /**
     * Arguments are positional ints in field order, so swapping startTime and endTime, or
     * threshold and time, compiles but stores the wrong values.
     */
    public SedentaryRemindBean(int lunchBreak, int switchCtr, int threshold, int time, int startTime, int endTime, int repeat) {
        this.lunchBreak = lunchBreak;
        this.switchCtr = switchCtr;
        this.threshold = threshold;
        this.time = time;
        this.startTime = startTime;
        this.endTime = endTime;
        this.repeat = repeat;
    }

    public int getLunchBreak() {
        return lunchBreak;
    }

    public void setLunchBreak(int lunchBreak) {
        this.lunchBreak = lunchBreak;
    }

    public int getSwitchCtr() {
        return switchCtr;
    }

    public void setSwitchCtr(int switchCtr) {
        this.switchCtr = switchCtr;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    @Override
    public String toString() {
        return "SedentaryRemindBean{" +
                "lunchBreak=" + lunchBreak +
                ", switchCtr=" + switchCtr +
                ", threshold=" + threshold +
                ", time=" + time +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", repeat=" + repeat +
                '}';
    }
}
