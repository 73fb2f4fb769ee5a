/*
 * Serializable holder grouping one day's step total, its list of minute-level step entries and a
 * time string; toString leaves the time out.
 */
package com.mitario.bracelet.databaseMoudle.step;

import java.io.Serializable;
import java.util.List;

public class StepBean implements Serializable {
    private DayStepEntity dayStepEntity;

    /**
     * Kept as text, with no parsing or format check in this class.
     */
    private String time;

    /**
     * Stays null until set, so callers must check before iterating.
     */
    private List<DayMinuteStepEntity> dayMinuteStepEntityList = null;

    public DayStepEntity getDayStepEntity() {
        return dayStepEntity;
    }

    public void setDayStepEntity(DayStepEntity dayStepEntity) {
        this.dayStepEntity = dayStepEntity;
    }

    public List<DayMinuteStepEntity> getDayMinuteStepEntityList() {
        return dayMinuteStepEntityList;
    }

    public void setDayMinuteStepEntityList(List<DayMinuteStepEntity> dayMinuteStepEntityList) {
        this.dayMinuteStepEntityList = dayMinuteStepEntityList;
    }

    @Override
    public String toString() {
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
