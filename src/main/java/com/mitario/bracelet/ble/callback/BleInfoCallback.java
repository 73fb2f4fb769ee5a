/*
 * Listener contract for the events BleDataUtils broadcasts: refresh the user, the alarm list, a
 * setting type, device control requests, and per-setting acknowledgements with a success flag.
 */
package com.mitario.bracelet.ble.callback;

import com.mitario.bracelet.ble.bean.AlarmClockBean;
import com.mitario.bracelet.ble.enums.DeviceContro;
import com.mitario.bracelet.ble.enums.SettingSuccess;

import java.util.List;

public interface BleInfoCallback {
    void callUserUpdate();

    void callAlarmclock(List<AlarmClockBean> alarmClockBeanList);

    void settingInfo(int type);

    void callDeviceContro(DeviceContro deviceContro);

    void callSettingSuccess(SettingSuccess settingSuccess,boolean isSuccess);

}
