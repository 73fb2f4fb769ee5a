/*
 * Serializable holder of a drink-water reminder with plain getters and setters and no checks;
 * start and end are whole hours only, with no minute fields.
 */
package com.selviro.yykjble.bean;

import java.io.Serializable;

/**
 * Drink-water reminder, same fields as SedentaryRemindBean without the step threshold. Defaults
 * are both switches off, every 60 minutes, hours 8 to 22, every day.
 */
public class WaterRemindBean implements Serializable {
    private int lunchBreak = 0;   // 午休开关
    private int switchCtr = 0;    // 提醒开关
    private int time = 60;        // 间隔，单位：min
    private int startTime = 8;    // 起始时间：时
    private int endTime = 22;     // 结束时间：时
    /**
     * 0x7f is binary 1111111, all seven day bits set; clearing bit0 (0x7e) drops Sunday.
     */
    private int repeat = 0x7f;    // bit0~bit6: 周日~周六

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
        // repeat prints in decimal, so the default shows as 127.
        return "WaterRemindBean{lunchBreak=" + lunchBreak + ", switchCtr=" + switchCtr + ", time=" + time
                + ", startTime=" + startTime + ", endTime=" + endTime + ", repeat=" + repeat + '}';
    }
}
