/*
 * Builds ready-to-send command packets for general device actions. Each method logs the action and
 * returns IssuedUtil's 8-byte header-only packet with parameter 0 and no payload; none of them
 * sends anything itself.
 */
package com.selviro.yykjble.ble.send;

import com.selviro.yykjble.ble.constants.CommandID;
import com.selviro.yykjble.log.LogUtils;

/**
 * 通用命令
 */
public class GeneralUtils {
    /**
     * 绑定设备：无数据
     *
     * @deprecated
     */
    public static @Deprecated
    byte[] bandleDevice() {
        LogUtils.e("状态：绑定设备");
        // Produces AB 00 05, then the command ID, the protocol version, param 0 and a zero data
        // length.
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_BANGLE_DEVICE, (byte) 0);
    }

    /**
     * 解绑设备：无数据
     *
     */
    public static @Deprecated byte[] unbandleDevice() {
        LogUtils.e("状态：解绑设备");
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_UNBANDLE_DEVICE, (byte) 0);
    }

    /**
     * 恢复出厂设置：无数据
     */
    public static byte[] restoreFactory() {
        LogUtils.e("状态：恢复出厂设置");
        // Same header-only form as the other commands; only the command ID differs.
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_RESTORE_FACTORY, (byte) 0);
    }

    /**
     * 请求设置信息
     *
     */
    public static @Deprecated byte[] requsetSettingInfo() {
        LogUtils.e("状态：请求设置信息");
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_DEVICE_SETTING, (byte) 0);
    }
    /**
     * 请求闹钟信息
     */
    public static byte[] requsetAlarmClockInfo() {
        LogUtils.e("状态：请求闹钟信息");
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_ALARM_CLOCK, (byte) 0);
    }

}
