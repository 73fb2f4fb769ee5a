/*
 * Serializable holder for a time picked on a 12-hour clock: a morning/afternoon flag, an hour and
 * a minute, formatted for display by toString.
 */
package com.mitario.bracelet.utils;

import java.io.Serializable;

public class TimeSelectBean implements Serializable {

    public TimeSelectBean(int am,int hour,int minutes){
        this.am = am;
        this.hour = hour;
        this.minutes = minutes;
    }

    //上午/下午，0 上午，1下午
    private int am;
    //小时 12小时制
    private int hour;
    //分钟
    private int minutes;

    public int getAm() {
        return am;
    }

    public void setAm(int am) {
        this.am = am;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    @Override
    public String toString() {
        // Hour and minute are zero-padded to two digits. am == 1 gives the afternoon prefix and
        // any other value the morning one: am=1, hour=3, minutes=5 prints "下午 03:05".
        return (am == 1 ? "下午" : "上午") + " " + (hour > 9 ? (hour + "") : "0" + hour) + ":" + (minutes > 9 ? (minutes + "") : "0" + minutes);
    }
}
