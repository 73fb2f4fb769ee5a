/*
 * Mutable holder for a single blood-oxygen reading, filled through setters with no validation of
 * the type byte or the date string, and Serializable.
 */
package com.selviro.yykjble.ble.health.otwo;

import java.io.Serializable;

/**
 * One SpO2 record: "yyyy-MM-dd HH:mm:ss", the record type byte and the value (%).
 */
public class IDayOEntity implements Serializable {
    private String dateTimeStr;
    private int type;
    /**
     * Holds the reading itself, not a tally; it stays 0 if never set.
     */
    private int count;

    public String getDateTimeStr() {
        return dateTimeStr;
    }

    public void setDateTimeStr(String dateTimeStr) {
        this.dateTimeStr = dateTimeStr;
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
}
