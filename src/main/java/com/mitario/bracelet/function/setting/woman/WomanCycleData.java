/*
 * Holds five day counts for one cycle: menstrual days, ovulation days, a day index and the lengths
 * of two safe stretches. Each is a plain int that starts at 0 and has a getter and setter with no
 * checks, so any value, negative ones included, is stored as given.
 */
package com.mitario.bracelet.function.setting.woman;

public class WomanCycleData {
    private int jinQiDay = 0;//经期的天数
    private int paiLuanDay = 0;//排卵期的天数
    private int paiLuanDayIndex = 0;//当前的日期索引
    private int anQuan1Day = 0;//安全期(1)的天数
    private int anQuan2Day = 0;//安全期(2)的天数

    /**
     * Leaves every count at its initial value of 0.
     */
    public WomanCycleData() {
    }

    public int getJinQiDay() {
        return jinQiDay;
    }

    public void setJinQiDay(int jinQiDay) {
        this.jinQiDay = jinQiDay;
    }

    public int getPaiLuanDay() {
        return paiLuanDay;
    }

    public void setPaiLuanDay(int paiLuanDay) {
        this.paiLuanDay = paiLuanDay;
    }

    public int getPaiLuanDayIndex() {
        return paiLuanDayIndex;
    }

    public void setPaiLuanDayIndex(int paiLuanDayIndex) {
        this.paiLuanDayIndex = paiLuanDayIndex;
    }

    public int getAnQuan1Day() {
        return anQuan1Day;
    }

    public void setAnQuan1Day(int anQuan1Day) {
        this.anQuan1Day = anQuan1Day;
    }

    public int getAnQuan2Day() {
        return anQuan2Day;
    }

    public void setAnQuan2Day(int anQuan2Day) {
        this.anQuan2Day = anQuan2Day;
    }
}
