/*
 * Holds shared device-setting state in static fields and passes device events to every registered
 * BleInfoCallback. setSettingSuccess is driven by NotifyOrWriteUtils.ackCongfig when a settings
 * ack (type 0x02) arrives. While NotifyOrWriteUtils.dataType is SYNCHRONOUS, some acks queue the
 * next setting write, forming a chain. An ack of 0x01 sends the language, 0x15 the 24-hour flag,
 * 0x1A the alarm temperature, 0x08 the measure unit, and 0x19 the real-time step request, which
 * moves dataType to SYNCHRONOUS_SPORT and ends the chain.
 */
package com.selviro.blue.temp.util;

import com.selviro.blue.app.BaseBlueApplication;
import com.selviro.blue.enums.DataType;
import com.selviro.blue.temp.bean.PowerLowerBean;
import com.selviro.blue.temp.bean.SedentaryRemindBean;
import com.selviro.blue.temp.bean.TempAutoTestBean;
import com.selviro.blue.temp.callback.BleInfoCallback;
import com.selviro.blue.temp.enums.DeviceContro;
import com.selviro.blue.temp.enums.SettingSuccess;
import com.selviro.blue.temp.sharePreference.SharePreferenceSetting;
import com.selviro.blue.utils.FileWriteUtils;
import com.selviro.blue.utils.LogBlueUtils;

import java.util.HashSet;
import java.util.Set;

public class BleDataUtils {
    /**
     * A HashSet keeps no registration order, and registering the same instance twice keeps one
     * entry.
     */
    public static Set<BleInfoCallback> bleInfoSet = new HashSet<BleInfoCallback>();

    public static SedentaryRemindBean remindBean = new SedentaryRemindBean();
    public static boolean isVibration = true;
    public static boolean isLeft = true;
    public static boolean isSleep = true;

    public static boolean isEnglish = false;
    public static PowerLowerBean handBrightBean = new PowerLowerBean(0, 8, 0, 22, 0);
    public static PowerLowerBean sleepNonitringBean = new PowerLowerBean(1, 22, 0, 12, 0);
    public static PowerLowerBean DisturbModeBean = new PowerLowerBean(0, 22, 0, 8, 0);
    public static TempAutoTestBean autoBean = new TempAutoTestBean();



    /**
     * Restores every field except the callback set to its declared starting value. It then reports
     * setting type 0 to all callbacks. NotifyOrWriteUtils.ackCongfig calls it on ack type 0x0d.
     */
    public static void init() {
        remindBean = new SedentaryRemindBean();
        isVibration = true;
        isLeft = true;
        isSleep = true;
        isEnglish = false;
        handBrightBean = new PowerLowerBean(0, 8, 0, 22, 0);
        sleepNonitringBean = new PowerLowerBean(1, 22, 0, 12, 0);
        DisturbModeBean = new PowerLowerBean(0, 22, 0, 8, 0);
        autoBean =new TempAutoTestBean();
        setType(0);
    }

    public static void addCallBack(BleInfoCallback infoCallback) {
        bleInfoSet.add(infoCallback);
    }

    public static void removeCallBack(BleInfoCallback infoCallback) {
        bleInfoSet.remove(infoCallback);
    }


    public static void setType(int type) {
        for (BleInfoCallback bleInfoCallback : bleInfoSet) {
            bleInfoCallback.settingInfo( type);
        }
    }

    /**
     * Type 1 is dropped without notifying anyone. Other values are read unsigned (0xFF becomes
     * 255) before lookup. NotifyOrWriteUtils.dealReceiver passes the sub-command byte of a
     * command-0x0C frame.
     */
    public static void setDeviceContro(byte type) {
        if (type == (byte) 1) return;
        for (BleInfoCallback bleInfoCallback : bleInfoSet) {
            bleInfoCallback.callDeviceContro(DeviceContro.getDeviceContro(type & 0xff));
        }
    }

    /**
     * //响应设置系统时钟
     * SETTING_COM_TYPE_SYSTEM_TIME			= 0x01,
     * <p>
     * //响应设置手机找手环命令
     * SETTING_COM_TYPE_FIND_BRACELET			= 0x0B,
     */
    public static void setSettingSuccess(byte type, int state) {
        LogBlueUtils.e("设置的commentId:" + (type & 0xFF) + "设置状态" + (state == 1));
        FileWriteUtils.initWrite("设置的commentId:" + (type & 0xFF) + "设置状态" + (state == 1));
        // Switching on the signed byte matches these labels because every one of them is below
        // 0x80.
        switch (type) {
            case 0X01:
                LogBlueUtils.e("状态：响应设置系统时钟");
                FileWriteUtils.initWrite("状态：响应设置系统时钟");
                // Each chained write is only queued, so it goes out once the write queue is free.
                // ackCongfig clears that queue before calling here.
                if (NotifyOrWriteUtils.dataType==DataType.SYNCHRONOUS){
                    NotifyOrWriteUtils.writeData(null,SettingIssuedUtils.setLanguage(LanguageUtil.getLanguage()));
                }
                break;
            case 0X0B:
                LogBlueUtils.e("状态：响应设置手机找手环命令");
                FileWriteUtils.initWrite("状态：响应设置手机找手环命令");
                break;
            case 0X0F:
                LogBlueUtils.e("状态：响应设置睡眠开关设置");
                FileWriteUtils.initWrite("状态：响应设置睡眠开关设置");
                break;
            case 0X16:
                LogBlueUtils.e("状态：响应设置温度自动测量");
                FileWriteUtils.initWrite("状态：响应设置温度自动测量");
                break;
            case 0X19:
                LogBlueUtils.e("状态：设置温度测量单位");
                FileWriteUtils.initWrite("状态：设置温度测量单位");
                if (NotifyOrWriteUtils.dataType==DataType.SYNCHRONOUS){
                    NotifyOrWriteUtils.writeData(null,SportIssuedUtil.realTimeStep());
                    // Leaving SYNCHRONOUS stops every case above from chaining further writes.
                    NotifyOrWriteUtils.dataType=DataType.SYNCHRONOUS_SPORT;
                }
                break;
            case 0X1A:
                LogBlueUtils.e("状态：响应设置是否24小时进制");
                FileWriteUtils.initWrite("状态：响应设置是否24小时进制");
                if (NotifyOrWriteUtils.dataType==DataType.SYNCHRONOUS){
                    // The stored settings are re-read at ack time, so the values sent are whatever
                    // was last saved.
                    NotifyOrWriteUtils.writeData(null,SettingIssuedUtils.settingAlarmTemp(SharePreferenceSetting.readShareDevice(BaseBlueApplication.getApplication())));
                }
                break;
            case 0x08:
                LogBlueUtils.e("状态：响应设置报警温度");
                FileWriteUtils.initWrite("状态：响应设置报警温度");
                if (NotifyOrWriteUtils.dataType==DataType.SYNCHRONOUS){
                    NotifyOrWriteUtils.writeData(null,SettingIssuedUtils.setTempMeasureUnit(SharePreferenceSetting.readShareDevice(BaseBlueApplication.getApplication())));
                }
                break;
            case 0x15:
                LogBlueUtils.e("状态：响应设置语言设置");
                FileWriteUtils.initWrite("状态：响应设置语言设置");
                if (NotifyOrWriteUtils.dataType==DataType.SYNCHRONOUS){
                    NotifyOrWriteUtils.writeData(null,SettingIssuedUtils.setSystem24(LanguageUtil.is24()));
                }
                break;
        }
        // Callbacks hear of every settings ack, including types with no case above. A state of 1
        // is reported as success and any other value as failure.
        for (BleInfoCallback bleInfoCallback : bleInfoSet) {
            LogBlueUtils.e("保存的界面有"+bleInfoCallback.toString());
            bleInfoCallback.callSettingSuccess(SettingSuccess.getSettingSuccess(type & 0XFF), state == 1);
        }
    }
}
