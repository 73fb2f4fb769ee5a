/*
 * Maps an integer device code to a control state: 1 gives DEVICE_OPEN_TEMP_TEST, 5 gives
 * DEVICE_CLOSR_TEMP_TEST, and any other value, including 0, 2 to 4 and negatives, falls back to
 * DEVICE_UNKNOW.
 */
package com.selviro.blue.temp.enums;

public enum DeviceContro {

    DEVICE_UNKNOW, //未知
    DEVICE_OPEN_TEMP_TEST, //打开体温检测的
    DEVICE_CLOSR_TEMP_TEST; //关闭体温测量的

    public static DeviceContro getDeviceContro(int state) {
        DeviceContro deviceContro = DEVICE_UNKNOW;
        switch (state) {
            case 1:
                deviceContro = DEVICE_OPEN_TEMP_TEST;
                break;
            case 5:
                deviceContro = DEVICE_CLOSR_TEMP_TEST;
                break;
        }
        return deviceContro;
    }


}
