/*
 * Holds one minute-level sleep sample, a minute offset and a state code, as parsed by
 * SleepUtils.getSleepMinuteData and serialized by Gson into the daily detail JSON.
 */
package com.selviro.yykjble.ble.health.sleep;

import java.io.Serializable;

/**
 * <pre>
 * 单天分钟级睡眠实体
 * </pre>
 */
public class IDayMinuteSleepEntity implements Serializable {

    private int timeOffset;//相对零时零分的偏移，以分钟为单位

    /**
     * Filled from the low 4 bits of a record byte, so it ranges 0 to 15; totalDayMinuteSleepData
     * adds time only for 1, 2 and 3 and ignores any other code.
     */
    private int mode;//睡眠状态：1 深睡，2 浅睡，3 清醒

    public IDayMinuteSleepEntity() {

    }

    public IDayMinuteSleepEntity(int timeOffset, int mode) {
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
        return "IDayMinuteSleepEntity{" +
                "timeOffset=" + timeOffset +
                ", mode=" + mode +
                '}';
    }
}
