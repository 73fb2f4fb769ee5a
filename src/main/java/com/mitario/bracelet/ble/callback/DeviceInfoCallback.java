/*
 * Listener for the battery level, firmware revision and feature flags that DeviceInfoUtil pushes.
 */
package com.mitario.bracelet.ble.callback;

import com.mitario.bracelet.ble.bean.FunctionBean;

public interface DeviceInfoCallback {
    void battery(int battery);

    void frimareRevision(String frimareRevision);

    void function(FunctionBean functionBean);
}
