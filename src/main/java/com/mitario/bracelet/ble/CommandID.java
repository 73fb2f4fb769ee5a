package com.mitario.bracelet.ble;

/**
 * 命令ID
 */
public class CommandID {
    //0X01:OTA升级高权限
    public static byte COMMAND_ID_OTA = 0x01;

    //0X02:参数设置-基本
    public static byte COMMAND_ID_SETTING_ORDER = 0x02;

    //0X03:绑定设备——high
    public static byte COMMAND_ID_BANGLE_DEVICE = 0x03;

    //0X04:设备解绑
    public static byte COMMAND_ID_UNBANDLE_DEVICE = 0x04;

    //0X05:计步运动数据包
    public static byte COMMAND_ID_SPORT_INFO = 0x05;

    //0X06:重启设备
    public static byte COMMAND_ID_RESET_DEVICE = 0x06;

    //0X07:产测控制命令——-HIGH
    public static byte COMMAND_ID_FACTORY_TEST = 0x07;

    //0x08:闹钟
    public static byte COMMAND_ID_ALARM_CLOCK = 0x08;

    //0x09:设备设置——Normal
    public static byte COMMAND_ID_DEVICE_SETTING = 0x09;

    //0x0a:设备设置——-HIGH
    public static byte COMMAND_ID_DEVICE_SETTING_NEW = 0x0a;

    //0x0b：第三方运动模式
    public static byte COMMAND_ID_DEVICE_TEST = 0x0b;

    //0x0c:设备控制-——normal
    public static byte COMMAND_ID_DEVICE_CONTROL = 0x0c;

    //0x0d:恢复出厂
    public static byte COMMAND_ID_RESTORE_FACTORY = 0x0d;

}
