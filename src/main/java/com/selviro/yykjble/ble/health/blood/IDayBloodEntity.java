/*
 * Mutable holder for a single blood-pressure reading; the setters fill it field by field with no
 * range checks and no check on the date string's format, and it is Serializable.
 */
package com.selviro.yykjble.ble.health.blood;

import java.io.Serializable;

/**
 * One blood-pressure record: "yyyy-MM-dd HH:mm:ss", systolic (bpH) and diastolic (bpL).
 */
public class IDayBloodEntity implements Serializable {
    private String dateTimeStr;
    private int bpH;
    private int bpL;

    public String getDateTimeStr() {
        return dateTimeStr;
    }

    public void setDateTimeStr(String dateTimeStr) {
        this.dateTimeStr = dateTimeStr;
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
}
