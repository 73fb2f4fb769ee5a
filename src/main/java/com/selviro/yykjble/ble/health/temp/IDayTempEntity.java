/*
 * Mutable, Serializable holder for a temperature reading; count is a float, so fractional readings
 * such as 36.5 are kept.
 */
package com.selviro.yykjble.ble.health.temp;

import java.io.Serializable;

/**
 * One temperature record: "yyyy-MM-dd HH:mm:ss" and degrees Celsius.
 */
public class IDayTempEntity implements Serializable {
    private String dateTimeStr;
    private float count;

    public String getDateTimeStr() {
        return dateTimeStr;
    }

    public void setDateTimeStr(String dateTimeStr) {
        this.dateTimeStr = dateTimeStr;
    }

    public float getCount() {
        return count;
    }

    public void setCount(float count) {
        this.count = count;
    }
}
