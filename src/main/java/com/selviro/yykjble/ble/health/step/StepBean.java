/*
 * Serializable holder for one day's step history: a day-level entity, the list of 15-minute
 * segment records and the day's formatted date string. StepUtils.getSportBy15Minute fills all
 * three, and HealthCallback.step carries the bean to listeners.
 */
package com.selviro.yykjble.ble.health.step;

import java.io.Serializable;
import java.util.List;

public class StepBean implements Serializable {

    /**
     * 天计步对象
     */
    private IDayStepEntity dayStepEntity;
    /** 分段计步记录 */
    private List<IDayMinuteStepEntity> dayMinuteStepEntityList = null;

    /**
     * 该日日期
     */
    private String time;

    public IDayStepEntity getDayStepEntity() {
        return dayStepEntity;
    }

    public void setDayStepEntity(IDayStepEntity dayStepEntity) {
        this.dayStepEntity = dayStepEntity;
    }

    /**
     * Returns null until a list is set, because the field starts out as null.
     */
    public List<IDayMinuteStepEntity> getDayMinuteStepEntityList() {
        return dayMinuteStepEntityList;
    }

    public void setDayMinuteStepEntityList(List<IDayMinuteStepEntity> dayMinuteStepEntityList) {
        this.dayMinuteStepEntityList = dayMinuteStepEntityList;
    }

    @Override
    public String toString() {
        // The date held in time is left out of the string; only the day entity and the segment
        // list are printed.
        return "StepBean{" +
                "dayStepEntity=" + dayStepEntity +
                ", dayMinuteStepEntityList=" + dayMinuteStepEntityList +
                '}';
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
