/*
 * Holds one sleep record for a user as a Serializable entity persisted through the litesuits ORM
 * annotations. dataId is the primary key, and dateTimeStr and userId are required columns. The
 * remaining fields are plain minute and count values with getters and setters, and toString prints
 * every field except timeOffset for logging.
 */
package com.mitario.bracelet.ble.bean;

import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * 睡眠的entity
 */
public class DevSleepBean implements Serializable {
    /**
     * AssignType.BY_MYSELF means the ORM does not generate this key, so the caller must set dataId
     * before saving; records that share a dataId share one row key.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String dataId;
    /**
     * Marked not-null for the ORM, so it must be set before the bean is saved; the same holds for
     * userId below.
     */
    @NotNull
    private String dateTimeStr;
    @NotNull
    private String userId;

    /**
     * All minute and count fields default to 0 until set, and the class performs no range checks,
     * so any int, including a negative one, is stored as given.
     */
    private int startSleepMinute;
    private int lightMinute;// 轻度 分钟
    private int deepMinute;// 深度 分钟
    private int endSleepMinute;
    private int wakeMinute;// 清醒时间
    private int wakeCount;// 清醒次数
    private int timeOffset=0;// 时间偏移量

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getDateTimeStr() {
        return dateTimeStr;
    }

    public void setDateTimeStr(String dateTimeStr) {
        this.dateTimeStr = dateTimeStr;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getStartSleepMinute() {
        return startSleepMinute;
    }

    public void setStartSleepMinute(int startSleepMinute) {
        this.startSleepMinute = startSleepMinute;
    }

    public int getLightMinute() {
        return lightMinute;
    }

    public void setLightMinute(int lightMinute) {
        this.lightMinute = lightMinute;
    }

    public int getDeepMinute() {
        return deepMinute;
    }

    public void setDeepMinute(int deepMinute) {
        this.deepMinute = deepMinute;
    }

    public int getEndSleepMinute() {
        return endSleepMinute;
    }

    public void setEndSleepMinute(int endSleepMinute) {
        this.endSleepMinute = endSleepMinute;
    }

    public int getWakeMinute() {
        return wakeMinute;
    }

    public void setWakeMinute(int wakeMinute) {
        this.wakeMinute = wakeMinute;
    }

    public int getWakeCount() {
        return wakeCount;
    }

    public void setWakeCount(int wakeCount) {
        this.wakeCount = wakeCount;
    }

    /**
     * The output has the form DevSleepBean{dataId='…', …, wakeCount=N}; a null string field is
     * printed as null inside the quotes, for example dataId='null'.
     */
    @Override
    public String toString() {
        return "DevSleepBean{" +
                "dataId='" + dataId + '\'' +
                ", dateTimeStr='" + dateTimeStr + '\'' +
                ", userId='" + userId + '\'' +
                ", startSleepMinute=" + startSleepMinute +
                ", lightMinute=" + lightMinute +
                ", deepMinute=" + deepMinute +
                ", endSleepMinute=" + endSleepMinute +
                ", wakeMinute=" + wakeMinute +
                ", wakeCount=" + wakeCount +
                '}';
    }
}
