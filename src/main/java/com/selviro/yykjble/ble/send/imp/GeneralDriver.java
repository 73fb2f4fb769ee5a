/*
 * Declares the general device commands that GeneralHelper implements; the three deprecated ones
 * still have working implementations there.
 */
package com.selviro.yykjble.ble.send.imp;

public interface GeneralDriver {
    @Deprecated
    void bandleDevice();

    @Deprecated
    void unbandleDevice();
    //恢复出厂设置
    void restoreFactory();

    @Deprecated
    void requsetSettingInfo();


    void requsetAlarmClockInfo();

    void curretStep();

    void backRun(boolean backRun);
}
