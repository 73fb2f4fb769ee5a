/*
 * Builds header-only command packets through IssuedUtil.getSendByte(commandId, sub), using
 * sub-type 0 and the id from CommandID. Each builder logs its step to LogUtils and saves it
 * through NpLog before returning the bytes. The caller is responsible for sending them.
 */
package com.mitario.bracelet.ble;

import com.ys.module.log.LogUtils;
import com.mitario.bracelet.MyApp;
import com.mitario.bracelet.sharedpreferences.SharePreferenceUser;

import npLog.nopointer.core.NpLog;

public class GeneralUtils {

    //0X03:绑定设备
    public static byte[] bandleDevice() {
        SharePreferenceUser.readShareMember(MyApp.getApplication());
        LogUtils.e("状态：绑定设备");
        NpLog.eAndSave("状态：绑定设备");
        // Yields the 8 bytes AB 00 05 03 <protocol version> 00 00 00.
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_BANGLE_DEVICE, (byte) 0x00);
    }

    //0x04:解绑设备
    public static byte[] unbandleDevice() {
        LogUtils.e("状态：解绑设备");
        NpLog.eAndSave("状态：解绑设备");
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_UNBANDLE_DEVICE, (byte) 0x00);
    }

    //0x0d:恢复出厂设置
    public static byte[] restoreFactory() {
        LogUtils.e("状态：恢复出厂设置");
        NpLog.eAndSave("状态：恢复出厂设置");
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_RESTORE_FACTORY, (byte) 0x00);
    }


    //0x09:设备设置——Normal//请求设置信息命令字
    public static byte[] requsetSettingInfo() {
        LogUtils.e("状态：请求设置信息");
        NpLog.eAndSave("状态：请求设置信息");
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_DEVICE_SETTING, (byte) 0x00);
    }


    //0x08:闹钟；请求闹钟的内容
    public static byte[] requsetAlarmClockInfo() {
        LogUtils.e("状态：请求闹钟信息");
        NpLog.eAndSave("状态：请求闹钟信息");
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_ALARM_CLOCK, (byte) 0x00);
    }



    public static void  sendOTA(){
        byte[] otaCommand= new byte[]{0x64,0,0,0};
        // The four bytes skip IssuedUtil framing and are passed as-is to the NpBleManager
        // singleton.
        NpBleManager.getInstance().sendOTACommand(otaCommand);
    }

}
