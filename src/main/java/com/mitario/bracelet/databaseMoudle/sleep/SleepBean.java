/*
 * Bundles one day of sleep data from the watch: the date string, that day's summary record, and a
 * list of per-minute records that may be null. Saving the bean through
 * SleepServiceImpl.saveSleepData stores only the summary record, never the minute list.
 */
package com.mitario.bracelet.databaseMoudle.sleep;

import java.io.Serializable;
import java.util.List;

/**
 * 类说明：手表上传的睡眠数据实体类，包括每一天的睡眠数据和睡眠日期，还有每一天里边的睡眠指定的数据集合
 *
 */
public class SleepBean implements Serializable {
    private String time;//对应的睡眠的日期
    private DaySleepEntity daySleepEntity;  //对应睡眠的日期的睡眠数据
    private List<DayMinuteSleepEntity> dayMinuteSleepEntityList = null;//这一天里边的睡眠指定的数据集合，可能为空


    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public DaySleepEntity getDaySleepEntity() {
        return daySleepEntity;
    }

    public void setDaySleepEntity(DaySleepEntity daySleepEntity) {
        this.daySleepEntity = daySleepEntity;
    }

    @Override
    public String toString() {
        return "SleepBean{" +
                "time='" + time + '\'' +
                ", daySleepEntity=" + daySleepEntity +
                ", dayMinuteSleepEntityList=" + dayMinuteSleepEntityList +
                '}';
    }
}
