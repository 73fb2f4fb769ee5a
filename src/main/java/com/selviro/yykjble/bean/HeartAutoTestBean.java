/*
 * Serializable holder of one automatic measurement setting, read and written field by field
 * through plain getters and setters with no checks, so a new bean already carries the defaults
 * from its field initialisers.
 */
package com.selviro.yykjble.bean;

import java.io.Serializable;

/**
 * Automatic measurement window (heart rate, temperature or SpO2): switch, during-sleep switch,
 * cycle in minutes and the start and end time. Defaults are off, every 60 minutes, all day.
 */
public class HeartAutoTestBean implements Serializable {
    /**
     * Both switches are ints rather than booleans, with 0 as their start value.
     */
    private int powerSwitch = 0;
    private int heartSleep = 0;
    /**
     * In minutes; nothing here checks that it is positive.
     */
    private int cycle = 60;
    private int startHour = 0;
    private int startMinute = 0;
    /**
     * The end defaults to 23:59 rather than 24:00, so both ends stay within hours 0 to 23 and
     * minutes 0 to 59.
     */
    private int endHour = 23;
    private int endMinute = 59;

    public int getPowerSwitch() {
        return powerSwitch;
    }

    public void setPowerSwitch(int powerSwitch) {
        this.powerSwitch = powerSwitch;
    }

    public int getHeartSleep() {
        return heartSleep;
    }

    public void setHeartSleep(int heartSleep) {
        this.heartSleep = heartSleep;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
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
        // Minutes are not padded, so a new bean prints cycle=60, 0:0-23:59.
        return "HeartAutoTestBean{powerSwitch=" + powerSwitch + ", heartSleep=" + heartSleep
                + ", cycle=" + cycle + ", " + startHour + ":" + startMinute + "-" + endHour + ":" + endMinute + '}';
    }
}
