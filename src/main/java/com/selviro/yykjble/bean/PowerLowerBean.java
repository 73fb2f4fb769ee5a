/*
 * Serializable holder of one timed switch; the no-argument constructor leaves every field 0,
 * meaning off and 0:0 to 0:0, while the five-argument one sets all fields at once.
 */
package com.selviro.yykjble.bean;

import java.io.Serializable;

/**
 * A switch with a start and end time: raise-to-wake, sleep monitoring, do-not-disturb.
 */
public class PowerLowerBean implements Serializable {
    private int powerSwitch;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    public PowerLowerBean() {
    }

    /**
     * Arguments follow field order; (1, 22, 0, 7, 0) is on from 22:00 to 7:00, a window crossing
     * midnight, which nothing here rejects.
     */
    public PowerLowerBean(int powerSwitch, int startHour, int startMinute, int endHour, int endMinute) {
        this.powerSwitch = powerSwitch;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
    }

    public int getPowerSwitch() {
        return powerSwitch;
    }

    public void setPowerSwitch(int powerSwitch) {
        this.powerSwitch = powerSwitch;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    @Override
    public String toString() {
        // Minutes are not padded, so 22:00 prints as 22:0.
        return "PowerLowerBean{powerSwitch=" + powerSwitch + ", " + startHour + ":" + startMinute
                + "-" + endHour + ":" + endMinute + '}';
    }
}
