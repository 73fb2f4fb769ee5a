/*
 * Declares the listener that receives parsed device events: control requests, per-setting success
 * or failure results, the alarm clock list, a user change notice and a failed-setting error code.
 */
package com.selviro.yykjble.ble.callback;

import com.selviro.yykjble.bean.AlarmClockBean;
import com.selviro.yykjble.ble.enums.DeviceContro;
import com.selviro.yykjble.ble.enums.SettingSuccess;

import java.util.List;

public interface BleInfoCallback {

    void callDeviceContro(DeviceContro deviceContro);   // 设备控制
    void callSettingSuccess(SettingSuccess settingSuccess, boolean success); // 设置成功
    void callAlarmclock(List<AlarmClockBean> alarmClockBeans); // 解析闹钟命令
    void callUserUpdate(); // 用户更换
    void settingInfo(int errType);   // 设置错误操作，返回失败操作命令。
}
