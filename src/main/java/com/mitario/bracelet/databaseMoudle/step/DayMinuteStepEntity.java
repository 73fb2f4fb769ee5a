/*
 * Declares one 15-minute step row, keyed by a caller-built dataId. StepServiceImpl saves these in
 * lists and selects a day's rows by applying SQLite date() to the yyyy-MM-dd HH:mm time text. It
 * orders them by timeOffset and sums steps, distance and calorie into a day total.
 */
package com.mitario.bracelet.databaseMoudle.step;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * Steps of one 15-minute slot.
 */
public class DayMinuteStepEntity implements Serializable {
    // time + "_" + userId
    @PrimaryKey(AssignType.BY_MYSELF)
    private String dataId;
    // yyyy-MM-dd HH:mm
    private String time;
    /**
     * The filter for every per-user row query in StepServiceImpl, and the suffix of dataId.
     */
    private String userId;
    // slot of the day, in 15-minute steps
    private int timeOffset;
    /**
     * Added up as int per day, so four slots of 250 steps total 1000.
     */
    private int steps;
    private int mode;
    private int duration;
    /**
     * distance and calorie are summed the same way as steps, each into its own int.
     */
    private int distance;
    private int calorie;
    /**
     * False on a new object until setSync(true).
     */
    private boolean isSync;

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }
}
