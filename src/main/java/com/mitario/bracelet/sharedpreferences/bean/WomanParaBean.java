/*
 * Holds the menstrual cycle settings as plain fields, each read and written through its own getter
 * and setter with no checks or derived values, so whatever a caller passes, negative or out of
 * range, is stored as given.
 */
package com.mitario.bracelet.sharedpreferences.bean;

/**
 * Menstrual cycle settings, kept by SharePreferenceWomanPara.
 */
public class WomanParaBean {
    /**
     * Kept as text, not as a date; nothing in this class parses it or checks the pattern.
     */
    private String lastEndData; // yyyy-MM-dd
    private int cycleLength; // 0 = not set
    /**
     * Starts at 0 like every int field here except remindHour, with no marker value of its own.
     */
    private int menstrualPeriodLength;
    private int remindDay; // 0 = not set
    /**
     * Starts at -1 rather than 0 so a new bean reads as not set, leaving 0 free to be a real hour.
     */
    private int remindHour = -1; // -1 = not set
    /**
     * False on a new bean.
     */
    private boolean remindByDevice;

    public String getLastEndData() {
        return lastEndData;
    }

    public void setLastEndData(String lastEndData) {
        this.lastEndData = lastEndData;
    }

    public int getCycleLength() {
        return cycleLength;
    }

    public void setCycleLength(int cycleLength) {
        this.cycleLength = cycleLength;
    }

    public int getMenstrualPeriodLength() {
        return menstrualPeriodLength;
    }

    public void setMenstrualPeriodLength(int menstrualPeriodLength) {
        this.menstrualPeriodLength = menstrualPeriodLength;
    }

    public int getRemindDay() {
        return remindDay;
    }

    public void setRemindDay(int remindDay) {
        this.remindDay = remindDay;
    }

    public int getRemindHour() {
        return remindHour;
    }

    public void setRemindHour(int remindHour) {
        this.remindHour = remindHour;
    }

    public boolean isRemindByDevice() {
        return remindByDevice;
    }

    public void setRemindByDevice(boolean remindByDevice) {
        this.remindByDevice = remindByDevice;
    }
}
