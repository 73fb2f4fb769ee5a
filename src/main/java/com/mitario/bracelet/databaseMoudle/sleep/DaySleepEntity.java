/*
 * Declares the nightly sleep record, a LiteOrm entity with a caller-built key, three minute totals
 * and the night's detail as one JSON text. DebugDataDetailListActivity parses jsonDetails with
 * Gson into a list of DayMinuteSleepEntity.
 */
package com.mitario.bracelet.databaseMoudle.sleep;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * Sleep totals of one night, filed under the date it started.
 */
public class DaySleepEntity implements Serializable {
    // date + "_" + userId
    @PrimaryKey(AssignType.BY_MYSELF)
    private String dataId;
    // yyyy-MM-dd
    private String date;
    /**
     * Also forms the suffix of dataId, so one user has one key per date.
     */
    private String userId;
    // minutes
    private int deep;
    // minutes
    private int light;
    // minutes
    private int awake;
    // JSON list of DayMinuteSleepEntity
    private String jsonDetails;

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getDeep() {
        return deep;
    }

    public void setDeep(int deep) {
        this.deep = deep;
    }

    public int getLight() {
        return light;
    }

    public void setLight(int light) {
        this.light = light;
    }

    public int getAwake() {
        return awake;
    }

    public void setAwake(int awake) {
        this.awake = awake;
    }

    /**
     * May be null or empty; the debug list skips the night in either case instead of parsing it.
     */
    public String getJsonDetails() {
        return jsonDetails;
    }

    public void setJsonDetails(String jsonDetails) {
        this.jsonDetails = jsonDetails;
    }
}
