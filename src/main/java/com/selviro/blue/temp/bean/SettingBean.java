/*
 * Serializable holder for the device settings that TempHelper loads, edits and saves; fields start
 * at the defaults shown and the setters store any value without checks.
 */
package com.selviro.blue.temp.bean;

import java.io.Serializable;

public class SettingBean implements Serializable {

    private int testSetting = 1;//测量的模式

    /**
     * Defaults to 1, which equals UNIT_C below.
     */
    private int tempUnit = 1;//温度单位

    public static final int UNIT_C = 1;
    public static final int UNIT_F = 2;

    /**
     * The default thresholds rise in order, 35.6 < 37.1 < 39.2, but the setters do not keep that
     * order.
     */
    private float maxHighTemp = 39.2f;//最高体温的值

    private float maxTemp = 37.1f; //最高正常体温值

    private float minTemp = 35.6f; //最低正常体温


    private boolean isVibration = true;//振动是否打开

    private boolean isVoice = true; //音量是否打开

    public int getTestSetting() {
        return testSetting;
    }

    public void setTestSetting(int testSetting) {
        this.testSetting = testSetting;
    }

    public int getTempUnit() {
        return tempUnit;
    }

    public void setTempUnit(int tempUnit) {
        this.tempUnit = tempUnit;
    }

    public float getMaxHighTemp() {
        return maxHighTemp;
    }

    public void setMaxHighTemp(float maxHighTemp) {
        this.maxHighTemp = maxHighTemp;
    }

    public float getMaxTemp() {
        return maxTemp;
    }

    public void setMaxTemp(float maxTemp) {
        this.maxTemp = maxTemp;
    }

    public float getMinTemp() {
        return minTemp;
    }

    public void setMinTemp(float minTemp) {
        this.minTemp = minTemp;
    }

    public boolean isVibration() {
        return isVibration;
    }

    public void setVibration(boolean vibration) {
        isVibration = vibration;
    }

    public boolean isVoice() {
        return isVoice;
    }

    public void setVoice(boolean voice) {
        isVoice = voice;
    }
}
