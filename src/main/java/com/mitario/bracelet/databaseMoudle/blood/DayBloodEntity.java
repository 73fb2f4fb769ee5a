/*
 * A bean stored by LiteOrm. Its primary key dataId is assigned by the caller, so saving a record
 * with the same time and user replaces the one already stored.
 */
package com.mitario.bracelet.databaseMoudle.blood;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * One blood-pressure record. Stored through LiteOrm: the field names are the column names the
 * services' SQL uses.
 */
public class DayBloodEntity implements Serializable {
    // dateTimeStr + "_" + userId
    @PrimaryKey(AssignType.BY_MYSELF)
    private String dataId;
    // yyyy-MM-dd HH:mm:ss
    private String dateTimeStr;
    /**
     * Every service query filters on this, so records of different users share one table.
     */
    private String userId;
    // systolic
    private int bpH;
    // diastolic
    private int bpL;
    private boolean isSync;

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        // Must be set before saving; with BY_MYSELF, LiteOrm assigns no key itself.
        this.dataId = dataId;
    }

    public String getDateTimeStr() {
        return dateTimeStr;
    }

    public void setDateTimeStr(String dateTimeStr) {
        // Must begin with yyyy-MM-dd for the date() and strftime() grouping to match; SQLite
        // returns null for strings it cannot parse as a date.
        this.dateTimeStr = dateTimeStr;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getBpH() {
        return bpH;
    }

    public void setBpH(int bpH) {
        this.bpH = bpH;
    }

    public int getBpL() {
        return bpL;
    }

    public void setBpL(int bpL) {
        this.bpL = bpL;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }
}
