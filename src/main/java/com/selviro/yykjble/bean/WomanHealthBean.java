/*
 * Holds cycle-reminder settings: an on/off flag, two int reminder settings, the period and cycle
 * lengths in days, and the end date of the most recent period kept as three separate ints. With no
 * constructor, every value starts at false or 0 until set, and no setter validates its input.
 */
package com.selviro.yykjble.bean;

import java.io.Serializable;

public class WomanHealthBean implements Serializable {
    private boolean isOpen             = false;
    private int     upRemind           = 0;
    private int     remindTime         = 0;  // 提醒提前几天
    private int     menstruationDateDurtion; // 经期持续天数
    private int     circleDurtion;  // 经带周期
    /**
     * Year, month and day are separate fields with no date check, so callers must set all three
     * together to keep a consistent date; a fresh bean holds 0/0/0.
     */
    private int     lastEndYear;  // 最晚一次的结束年
    private int     lastEndMonth; // 最晚一次的结束月
    private int     lastEndDay;   // 最晚一次的结束日

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public int getUpRemind() {
        return upRemind;
    }

    public void setUpRemind(int upRemind) {
        this.upRemind = upRemind;
    }

    public int getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(int remindTime) {
        this.remindTime = remindTime;
    }

    public int getMenstruationDateDurtion() {
        return menstruationDateDurtion;
    }

    public void setMenstruationDateDurtion(int menstruationDateDurtion) {
        this.menstruationDateDurtion = menstruationDateDurtion;
    }

    public int getCircleDurtion() {
        return circleDurtion;
    }

    public void setCircleDurtion(int circleDurtion) {
        this.circleDurtion = circleDurtion;
    }

    public int getLastEndYear() {
        return lastEndYear;
    }

    public void setLastEndYear(int lastEndYear) {
        this.lastEndYear = lastEndYear;
    }

    public int getLastEndMonth() {
        return lastEndMonth;
    }

    public void setLastEndMonth(int lastEndMonth) {
        this.lastEndMonth = lastEndMonth;
    }

    public int getLastEndDay() {
        return lastEndDay;
    }

    public void setLastEndDay(int lastEndDay) {
        this.lastEndDay = lastEndDay;
    }
}
