/*
 * Maps a numeric control code from the device to a named action; BleDataUtils calls
 * getDeviceContro with the code read as unsigned.
 */
package com.mitario.bracelet.ble.enums;

public enum DeviceContro {
    DEVICE_UNKNOW,//未知
    DEVICE_FIND_TEL,//1,    寻找手机
    DEVICE_TAKE_PHOTO,//2    手机端启动拍照
    DEVICE_OPEN_PHOTO,//3    打开动拍照
    DEVICE_CLOSE_PHOTO,//4   关闭动拍照
    DEVICE_CLOSR_HEART_TEST,//5    关闭心率测量
    DEVICE_CLOSE_BLOOD_TEST,//6    关闭血压测量
    DEVICE_CLOSE_TEMP_TEST,//8 关闭体温测量
    DEVICE_CLOSE_PHONE;//7 关闭接听电话

    /**
     * Any code outside 1..8 gives DEVICE_UNKNOW. Code 7 maps to DEVICE_CLOSE_PHONE and 8 to
     * DEVICE_CLOSE_TEMP_TEST, so declaration order, and thus ordinal(), does not follow the code.
     */
    public static DeviceContro getDeviceContro(int code){
        switch (code){
            case 1:
                return DEVICE_FIND_TEL;

            case 2:
                return DEVICE_TAKE_PHOTO;

            case 3:
                return DEVICE_OPEN_PHOTO;

            case 4:
                return DEVICE_CLOSE_PHOTO;

            case 5:
                return DEVICE_CLOSR_HEART_TEST;

            case 6:
                return DEVICE_CLOSE_BLOOD_TEST;

            case 7:
                return DEVICE_CLOSE_PHONE;

            case 8:
                return DEVICE_CLOSE_TEMP_TEST;

            default:
                return DEVICE_UNKNOW;

        }
    }
}
