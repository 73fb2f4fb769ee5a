/*
 * Serializable holder of one alarm, read and written field by field through plain getters and
 * setters with no range checks on any value.
 */
package com.selviro.yykjble.bean;

import java.io.Serializable;

/**
 * One bracelet alarm: date and time, its slot (serialId, 0 to 7) and the repeat bits (bit0 to
 * bit6, Sunday to Saturday).
 */
public class AlarmClockBean implements Serializable {
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    /**
     * Stored as given; the 0 to 7 slot range is not checked here.
     */
    private int serialId;
    /**
     * The repeat mask from the class comment; 0x41 sets bit0 and bit6, so Sunday and Saturday.
     */
    private int report;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSerialId() {
        return serialId;
    }

    public void setSerialId(int serialId) {
        this.serialId = serialId;
    }

    public int getReport() {
        return report;
    }

    public void setReport(int report) {
        this.report = report;
    }

    @Override
    public String toString() {
        // Parts are not zero-padded, so hour 7 and minute 5 print as 7:5.
        return "AlarmClockBean{" + year + "-" + month + "-" + day + " " + hour + ":" + minute
                + ", serialId=" + serialId + ", report=" + report + '}';
    }
}
