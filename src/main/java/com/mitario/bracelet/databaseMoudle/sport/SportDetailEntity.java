/*
 * Persistable record of one sport session, stored by LiteOrm and queried by SportServiceImpl; its
 * field names double as column names in that class's query strings, so renaming a field breaks
 * those queries.
 */
package com.mitario.bracelet.databaseMoudle.sport;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

public class SportDetailEntity implements Serializable {
    /**
     * The key is assigned by the program rather than generated, so dataId must be set before
     * saving; delete also matches rows on it.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String dataId; // 数据id
    private String recordId; //运动记录id

    /**
     * Summed per month by the service, which truncates the total to a whole number.
     */
    private double sportDistanceM; //运动距离

    /**
     * Single saves are skipped while this is 0; the month query reads it as Unix seconds in local
     * time, and list queries sort on it newest first.
     */
    private long startDate; //开启的时间
    private int timeLengthBySecond;//运动时长
    private String userId;
    private String coordinateJsonStr = null;//坐标点数
    /**
     * Starts false, so new records match the not-synced queries until it is set true and the row
     * is saved.
     */
    private boolean isSync = false;//是否同步

    public double getSportDistanceM() {
        return sportDistanceM;
    }

    public void setSportDistanceM(double sportDistanceM) {
        this.sportDistanceM = sportDistanceM;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public int getTimeLengthBySecond() {
        return timeLengthBySecond;
    }

    public void setTimeLengthBySecond(int timeLengthBySecond) {
        this.timeLengthBySecond = timeLengthBySecond;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getCoordinateJsonStr() {
        return coordinateJsonStr;
    }

    public void setCoordinateJsonStr(String coordinateJsonStr) {
        this.coordinateJsonStr = coordinateJsonStr;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    @Override
    public String toString() {
        return "SportDetailEntity{" +
                "dataId='" + dataId + '\'' +
                ", sportDistanceM=" + sportDistanceM +
                ", startDate=" + startDate +
                ", timeLengthBySecond=" + timeLengthBySecond +
                ", userId='" + userId + '\'' +
                ", coordinateJsonStr='" + coordinateJsonStr + '\'' +
                ", recordId='" + recordId + '\'' +
                ", isSync=" + isSync +
                '}';
    }
}
