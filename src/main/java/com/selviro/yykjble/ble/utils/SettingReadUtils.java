package com.selviro.yykjble.ble.utils;

/**
 * 描述：设置项下行队列的读操作
 */
public class SettingReadUtils {


    /**
     * 用户信息
     */
    public final static byte KEY_SETTING_INFO_READ_PROFILE = (byte) 0x01;

    /**
     * 运动目标
     */
    public final static byte KEY_SETTING_INFO_READ_SPORT_TARGET = (byte) 0x02;
    /**
     * 久坐提醒
     */
    public final static byte KEY_SETTING_INFO_READ_SEDENTARY_REMIND = (byte) 0x03;
    /**
     * 信息提醒
     */
    public final static byte KEY_SETTING_INFO_READ_NOTIFY_REMIND = (byte) 0x04;

    /**
     * 基础信息{睡眠监测}
     */
    public final static byte KEY_SETTING_INFO_READ_BASIC_SLEEP_MONITORING = (byte) 0x05;

    /**
     * 其他设置{左右手、睡眠、语言、震动}
     */
    public final static byte KEY_SETTING_INFO_READ_OTHER = (byte) 0x06;

    /**
     * 基础信息{抬手亮屏}
     */
    public final static byte KEY_SETTING_INFO_READ_BASIC_HAND_BRIGHT = (byte) 0x07;

    /**
     * 心率
     */
    public final static byte KEY_SETTING_INFO_READ_HEART = (byte) 0x08;

    /**
     * 基础信息{勿扰模式}
     */
    public final static byte KEY_SETTING_INFO_READ_BASIC_DISTURB_MODE = (byte) 0x09;

    /**
     * 单位设置
     */
    public final static byte KEY_SETTING_INFO_UNIT_SET = (byte) 0x0A;

    /**
     * 温度
     */
    public final static byte KEY_SETTING_INFO_READ_TEMP = (byte) 0x0B;


    /**
     * 喝水提醒
     */
    public final static byte KEY_SETTING_INFO_READ_DRINK_WATER = (byte) 0x10;

}
