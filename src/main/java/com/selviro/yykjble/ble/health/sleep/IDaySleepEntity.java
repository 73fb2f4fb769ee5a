/*
 * Carries one day's sleep summary, either totaled from minute samples by
 * SleepUtils.handAllSleepData or read directly by SleepUtils.receiveTotalSleepData. The three
 * duration getters turn the 0xFFFF marker into 0, while toString prints the raw stored fields.
 */
package com.selviro.yykjble.ble.health.sleep;

import java.io.Serializable;

/**
 * <pre>
 * 单天睡眠统计：日期，深睡时长，浅睡时长，清醒时长，单位分钟
 * </pre>
 */
public class IDaySleepEntity implements Serializable {

    /**
     * Holds whatever key string SleepUtils used to group the samples.
     */
    private String date; //yyyy-MM-dd
    private int deep; // 单位分钟
    private int light; // 单位分钟
    private int awake;  // 单位分钟
    private int itemCount;// 当天的分钟睡眠数据条数
    /**
     * A Gson array of IDayMinuteSleepEntity in sorted order, or "[]" when the summary came
     * straight from the device.
     */
    private String jsonDetails;// 当天的详细分钟睡眠数据（json）
    /**
     * Set by receiveTotalSleepData; handAllSleepData leaves both offsets at 0.
     */
    private int startTimeOffset; // 入睡时间，相对零点的分钟偏移
    private int endTimeOffset; // 醒来时间，相对零点的分钟偏移

    public int getDeep() {
        // A stored 0xFFFF reads as 0, so callers never see 65535 here, though the field keeps it.
        return deep == 0xFFFF ? 0 : deep;
    }

    public void setDeep(int deep) {
        this.deep = deep;
    }

    public int getItemCount() {
        // After duplicate offsets are removed, this is the number of minute samples the totals
        // were computed from.
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getLight() {
        // Maps the 0xFFFF marker to 0, like getDeep.
        return light == 0xFFFF ? 0 : light;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public int getAwake() {
        // Maps the 0xFFFF marker to 0; an awake value worked out by subtraction can still come
        // back negative.
        return awake == 0xFFFF ? 0 : awake;
    }

    public void setAwake(int awake) {
        this.awake = awake;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getJsonDetails() {
        return jsonDetails;
    }

    public void setJsonDetails(String jsonDetails) {
        this.jsonDetails = jsonDetails;
    }

    public int getStartTimeOffset() {
        return startTimeOffset;
    }

    public void setStartTimeOffset(int startTimeOffset) {
        this.startTimeOffset = startTimeOffset;
    }

    public int getEndTimeOffset() {
        return endTimeOffset;
    }

    public void setEndTimeOffset(int endTimeOffset) {
        this.endTimeOffset = endTimeOffset;
    }

    @Override
    public String toString() {
        return "IDaySleepEntity{" +
                "date='" + date + '\'' +
                ", deep=" + deep +
                ", light=" + light +
                ", awake=" + awake +
                ", itemCount=" + itemCount +
                ", jsonDetails='" + jsonDetails + '\'' +
                ", startTimeOffset=" + startTimeOffset +
                ", endTimeOffset=" + endTimeOffset +
                '}';
    }
}
