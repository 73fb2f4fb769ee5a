package com.selviro.yykjble.ble.enums;

//*****************************************************************************
//
// @File       DeviceContro.java
// @Description
// 设备控制
//
//*****************************************************************************
public enum DeviceContro {
    /**
     * @Description  未知
     * */
    DEVICE_UNKNOW,
    /**
     * @Description  寻找手机
     * */
    DEVICE_FIND_TEL,
    /**
     * @Description  拍照
     * */
    DEVICE_TAKE_PHOTO,
    /**
     * @Description  打开拍照模式
     * */
    DEVICE_OPEN_PHOTO,
    /**
     * @Description  关闭拍照模式
     * */
    DEVICE_CLOSE_PHOTO,
    /**
     * @Description  主动心率测试状态关闭
     * */
    DEVICE_CLOSE_HEART_TEST,
    /**
     * @Description  主动血压测试状态关闭
     * */
    DEVICE_CLOSE_BLOOD_TEST,
    /**
     * @Description  关闭测温
     * */
    DEVICE_CLOSE_TEMP_TEST,
    /**
     * @Description  关闭血氧
     * */
    DEVICE_CLOSE_O_TEST,
    /**
     * @Description  点击拒接
     * */
    DEVICE_CLOSE_PHONE
}
