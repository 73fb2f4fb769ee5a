/*
 * Declares the SpO2 record class, a LiteOrm entity with a caller-built string key, day and time
 * texts, a user id, two ints and a sync flag. Its plain accessors take any value without checks.
 */
package com.mitario.bracelet.databaseMoudle.ox;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * One SpO2 record. Stored through LiteOrm: the field names are the column names the services'
 * SQL uses.
 */
public class DayOxEntity implements Serializable {
    // time + "_" + userId
    @PrimaryKey(AssignType.BY_MYSELF)
    private String dataId;
    // yyyy-MM-dd
    private String dateStr;
    // yyyy-MM-dd HH:mm:ss
    private String time;
    /**
     * Also forms the suffix of dataId, so two readings of one user with the same time text get the
     * same key.
     */
    private String userId;
    private int type;
    /**
     * Held as int, so a fractional reading cannot be stored.
     */
    private int count;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }
}
