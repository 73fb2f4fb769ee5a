/*
 * Declares the listener for device feature flags, firmware revision text and battery level.
 */
package com.selviro.yykjble.ble.callback;

import com.selviro.yykjble.bean.FunctionBean;

public interface DeviceInfoCallback {

    void function(FunctionBean functionBean);
    void frimareRevision(String revision);
    void battery(int batt);
}
