/*
 * Declares the daily step total record, a LiteOrm entity with a caller-built key, the day text, a
 * user id, a sync flag and four values held as String. StepServiceImpl reads it by userId and
 * date(dateStr) and sorts it by the dateStr text. Its raw SQL sums steps, distance and calorie,
 * which SQLite converts from text to numbers.
 */
package com.mitario.bracelet.databaseMoudle.step;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * Step totals of one day. Steps, distance and calorie are kept as number text.
 */
public class DayStepEntity implements Serializable {
    // dateStr + "_" + userId
    @PrimaryKey(AssignType.BY_MYSELF)
    private String dataId;
    // yyyy-MM-dd
    private String dateStr;
    /**
     * The filter column for all of StepServiceImpl's queries on this table.
     */
    private String userId;
    /**
     * Held as text, so a Java comparison between two values goes by characters, not size: "900"
     * sorts after "1000".
     */
    private String steps;
    private String distance;
    private String calorie;
    // step goal
    private String aim;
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

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getAim() {
        return aim;
    }

    public void setAim(String aim) {
        this.aim = aim;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    @Override
    public String toString() {
        // Prints every field; a null string field appears as null between the quotes.
        return "DayStepEntity{dataId='" + dataId + '\'' +
                ", dateStr='" + dateStr + '\'' +
                ", userId='" + userId + '\'' +
                ", steps='" + steps + '\'' +
                ", distance='" + distance + '\'' +
                ", calorie='" + calorie + '\'' +
                ", aim='" + aim + '\'' +
                ", isSync=" + isSync +
                '}';
    }
}
