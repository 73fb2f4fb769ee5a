/*
 * Holds one sleep record reported by the watch: a minute-of-day offset and a sleep mode.
 * SleepSortUtil turns lists of these records into deep, light and awake durations, and stores them
 * as JSON details.
 */
package com.mitario.bracelet.databaseMoudle.sleep;

import java.io.Serializable;

/**
 * 类说明：手表上传的这一天的睡眠指定的数据实体类
 *
 */
public class DayMinuteSleepEntity implements Serializable {
    /**
     * Minutes after midnight; the sorting code treats values above 720 as the evening before.
     */
    private int timeOffset;
    /**
     * Summed as 1 deep, 2 light, 3 awake; other values add no time.
     */
    private int mode;

    public DayMinuteSleepEntity() {

    }

    public DayMinuteSleepEntity(int timeOffset, int mode) {
        this.timeOffset = timeOffset;
        this.mode = mode;
    }

    public int getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(int timeOffset) {
        this.timeOffset = timeOffset;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        return "DayMinuteSleepEntity{" +
                "timeOffset=" + timeOffset +
                ", mode=" + mode +
                '}';
    }
}
