/*
 * Builds the request that asks the device for one group of its stored settings. The group is
 * picked by passing one of the KEY_SETTING_INFO_READ_* bytes declared here to requsetSettingInfo.
 */
package com.selviro.blue.temp.util;

import com.selviro.blue.utils.FileWriteUtils;
import com.selviro.blue.utils.LogBlueUtils;

/**
 * 功能描述：设置信息读取
 */
public class SettingReadUtils {

    //- 设置-个人资料
    public static final byte KEY_SETTING_INFO_READ_PROFILE = 0x01;
    //- 设置-运动目标
    public static final byte KEY_SETTING_INFO_READ_SPORT_TARGET = 0x02;
    //- 请求久坐提醒
    public final static byte KEY_SETTING_INFO_READ_SEDENTARY_REMIND = 0x03;
    //- 请求消息提醒
    public final static byte KEY_SETTING_INFO_READ_NOTIFY_REMIND = 0x04;
    //- 睡眠检测
    public static final byte KEY_SETTING_INFO_READ_BASIC_SLEEP_MONITORING = 0x05;
    //- 手腕亮屏
    public static final byte KEY_SETTING_INFO_READ_BASIC_HAND_BRIGHT = 0x07;
    //- 其他设置
    public static final byte KEY_SETTING_INFO_READ_OTHER = 0x06;
    //- 心率
    public static final byte KEY_SETTING_INFO_READ_HEART = 0x08;
    //- 勿扰模式
    public static final byte KEY_SETTING_INFO_READ_BASIC_DISTURB_MODE = 0x09;

    /**
     * 功能描述：请求设置信息读取
     */
    public static byte[] requsetSettingInfo(byte dataType) {
        // The request is logged to both logcat and the file writer before the frame is built.
        LogBlueUtils.e("状态：请求设置信息新API");
        FileWriteUtils.initWrite("状态：请求设置信息新API");
        // Unlike the setting writers, no payload array is built; only the data type byte goes with
        // CommandID.COMMAND_ID_DEVICE_SETTING_NEW.
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_DEVICE_SETTING_NEW,
               dataType);
    }



}
