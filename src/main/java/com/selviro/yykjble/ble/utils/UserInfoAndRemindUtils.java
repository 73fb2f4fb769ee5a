/*
 * Parses a fully received device-settings frame by the key byte at index 5. It builds the matching
 * bean or flags, stores the result in static fields of BleInfo, and finally reports the key
 * through BleInfoUtils.setType. Each case checks a minimum length before reading its fields from
 * index 8 onward. A short frame is logged and leaves the stored value unchanged, and an unknown
 * key stores nothing, yet setType runs in every case.
 */
package com.selviro.yykjble.ble.utils;

import com.selviro.yykjble.bean.HeartAutoTestBean;
import com.selviro.yykjble.bean.NotifyBean;
import com.selviro.yykjble.bean.PowerLowerBean;
import com.selviro.yykjble.bean.SedentaryRemindBean;
import com.selviro.yykjble.bean.WaterRemindBean;
import com.selviro.yykjble.ble.callback.utils.BleInfo;
import com.selviro.yykjble.ble.callback.utils.BleInfoUtils;
import com.selviro.yykjble.log.LogUtils;
import com.selviro.yykjble.utils.BleUtils;

/**
 * 描述：解析用户配置，消息提醒，久坐提醒
 */
public class UserInfoAndRemindUtils {
    public static void parsingUseInfoAndRemind(byte[] bytes) {

        LogUtils.e("设置信息：" + BleUtils.toHexString(bytes).toUpperCase());
        // Index 5 is the same key byte that dealReceiver echoes in its ack.
        byte type = bytes[5];
        switch (type) {
            case SettingReadUtils.KEY_SETTING_INFO_READ_DRINK_WATER:
                // Fields run from index 8 to 15, so at least 16 bytes are required.
                if (bytes.length >= 16) {
                    WaterRemindBean waterRemindBean = new WaterRemindBean();
                    waterRemindBean.setLunchBreak(bytes[8] & 0xFF);
                    waterRemindBean.setSwitchCtr(bytes[9] & 0xFF);
                    // The raw byte is multiplied by 15, so a byte of 4 stores 60.
                    waterRemindBean.setTime((bytes[12] & 0xFF) * 15);
                    waterRemindBean.setStartTime(bytes[13] & 0xFF);
                    waterRemindBean.setEndTime(bytes[14] & 0xFF);
                    // The mask keeps only the low seven bits, so 0xFF stores 127.
                    waterRemindBean.setRepeat(bytes[15] & 0x7F);
                    BleInfo.waterRemindBean = waterRemindBean;
                    LogUtils.e("喝水提醒" + BleInfo.waterRemindBean.toString());
                } else {
                    LogUtils.e("喝水提醒数据出错：" + BleUtils.toHexString(bytes));
                }
                break;
            case SettingReadUtils.KEY_SETTING_INFO_READ_SEDENTARY_REMIND:
                // The layout matches the drink-water case exactly, but the result is stored in
                // remindBean.
                if (bytes.length >= 16) {
                    SedentaryRemindBean sedentaryRemindBean = new SedentaryRemindBean();
                    sedentaryRemindBean.setLunchBreak(bytes[8] & 0xFF);
                    sedentaryRemindBean.setSwitchCtr(bytes[9] & 0xFF);
                    sedentaryRemindBean.setTime((bytes[12] & 0xFF) * 15);
                    sedentaryRemindBean.setStartTime(bytes[13] & 0xFF);
                    sedentaryRemindBean.setEndTime(bytes[14] & 0xFF);
                    sedentaryRemindBean.setRepeat(bytes[15] & 0x7F);
                    BleInfo.remindBean = sedentaryRemindBean;
                    LogUtils.e("久坐信息" + BleInfo.remindBean.toString());
                } else {
                    LogUtils.e("久坐信息数据出错：" + BleUtils.toHexString(bytes));
                }
                break;
            case SettingReadUtils.KEY_SETTING_INFO_READ_NOTIFY_REMIND:
                // Eleven flags sit at indexes 8 to 18, and each keeps only bit 0 of its byte.
                if (bytes.length >= 19) {
                    NotifyBean notifyBean = new NotifyBean();
                    notifyBean.setTelNotify(bytes[8] & 0x01);
                    notifyBean.setSmsNotify(bytes[9] & 0x01);
                    notifyBean.setWechatNotify(bytes[10] & 0x01);
                    notifyBean.setQqNotify(bytes[11] & 0x01);
                    notifyBean.setFacebookNotify(bytes[12] & 0x01);
                    notifyBean.setTwitterNotify(bytes[13] & 0x01);
                    notifyBean.setSkypeNotify(bytes[14] & 0x01);
                    notifyBean.setLineNotify(bytes[15] & 0x01);
                    notifyBean.setWhatsappNotify(bytes[16] & 0x01);
                    notifyBean.setKakaoTalkNotify(bytes[17] & 0x01);
                    notifyBean.setInstagramNotify(bytes[18] & 0x01);
                    BleInfo.notifyBean = notifyBean;
                    LogUtils.e("消息提醒" + BleInfo.notifyBean.toString());
                } else {
                    LogUtils.e("消息提醒数据出错：" + BleUtils.toHexString(bytes));
                }
                break;
            case SettingReadUtils.KEY_SETTING_INFO_READ_OTHER:
                if (bytes.length >= 12) {
                    // The test is inverted here: isLeft is true when bit 0 is 0, while the other
                    // three flags are true when it is 1.
                    BleInfo.isLeft = (bytes[8] & 0x01) == 0;
                    BleInfo.isSleep = (bytes[9] & 0x01) == 0x01;
                    BleInfo.isEnglish = (bytes[10] & 0x01) == 0x01;
                    BleInfo.isVibration = (bytes[11] & 0x01) == 0x01;

                    LogUtils.e("左右手：" + BleInfo.isLeft + "是否睡眠：" + BleInfo.isSleep + "是否英文：" + BleInfo.isEnglish + "是否震动：" + BleInfo.isVibration);
                } else {
                    LogUtils.e("左右手，配对状态，语言类型，震动数据出错：" + BleUtils.toHexString(bytes));
                }
                break;
            case SettingReadUtils.KEY_SETTING_INFO_READ_BASIC_HAND_BRIGHT:
                if (bytes.length >= 13) {
                    PowerLowerBean powerLowerBean = new PowerLowerBean();
                    powerLowerBean.setPowerSwitch(bytes[8] & 0xFF);
                    // Start and end are big-endian minute counts split into hour and minute.
                    // Example: 0x01 0xE0 is 480, which gives hour 8 and minute 0.
                    int start = ((bytes[9] & 0xFF) << 8) + (bytes[10] & 0xFF);
                    powerLowerBean.setStartHour(start / 60);
                    powerLowerBean.setStartMinute(start % 60);
                    int end = ((bytes[11] & 0xFF) << 8) + (bytes[12] & 0xFF);
                    powerLowerBean.setEndHour(end / 60);
                    powerLowerBean.setEndMinute(end % 60);
                    BleInfo.handBrightBean = powerLowerBean;
                    LogUtils.e("翻腕亮屏" + BleInfo.handBrightBean.toString());
                } else {
                    LogUtils.e("翻腕亮屏数据出错：" + BleUtils.toHexString(bytes));
                }
                break;
            case SettingReadUtils.KEY_SETTING_INFO_READ_HEART:
                // Bytes 10 and 11 hold a big-endian cycle value, and bytes 12 to 15 hold the start
                // and end minute counts, so 16 bytes are needed.
                if (bytes.length >= 16) {
                    HeartAutoTestBean heartAutoTestBean = new HeartAutoTestBean();
                    heartAutoTestBean.setPowerSwitch(bytes[8] & 0xFF);
                    heartAutoTestBean.setHeartSleep(bytes[9] & 0xFF);
                    heartAutoTestBean.setCycle((((bytes[10] & 0xFF) << 8) + (bytes[11] & 0xFF)));

                    int start = ((bytes[12] & 0xFF) << 8) + (bytes[13] & 0xFF);
                    heartAutoTestBean.setStartHour(start / 60);
                    heartAutoTestBean.setStartMinute(start % 60);
                    int end = ((bytes[14] & 0xFF) << 8) + (bytes[15] & 0xFF);
                    heartAutoTestBean.setEndHour(end / 60);
                    heartAutoTestBean.setEndMinute(end % 60);
                    BleInfo.autoBean = heartAutoTestBean;
                    LogUtils.e("心率自动测量" + BleInfo.autoBean.toString());
                } else {
                    LogUtils.e("心率自动测量数据出错：" + BleUtils.toHexString(bytes));
                }
                break;
            case SettingReadUtils.KEY_SETTING_INFO_READ_TEMP:
                if (bytes.length >= 16) {
                    // Body temperature reuses HeartAutoTestBean with the same layout as the heart
                    // case, but stores into tempBean.
                    HeartAutoTestBean tempAutoTestBean = new HeartAutoTestBean();
                    tempAutoTestBean.setPowerSwitch(bytes[8] & 0xFF);
                    tempAutoTestBean.setHeartSleep(bytes[9] & 0xFF);
                    tempAutoTestBean.setCycle(((bytes[10] & 0xFF) << 8) + (bytes[11] & 0xFF));

                    int start = ((bytes[12] & 0xFF) << 8) + (bytes[13] & 0xFF);
                    tempAutoTestBean.setStartHour(start / 60);
                    tempAutoTestBean.setStartMinute(start % 60);
                    int end = ((bytes[14] & 0xFF) << 8) + (bytes[15] & 0xFF);
                    tempAutoTestBean.setEndHour(end / 60);
                    tempAutoTestBean.setEndMinute(end % 60);
                    BleInfo.tempBean = tempAutoTestBean;
                    LogUtils.e("体温自动测量" + BleInfo.tempBean.toString());
                } else {
                    LogUtils.e("体温自动测量数据出错：" + BleUtils.toHexString(bytes));
                }
                break;
            case SettingReadUtils.KEY_SETTING_INFO_READ_BASIC_DISTURB_MODE:
                // The layout matches the hand-bright case; only the target field differs.
                if (bytes.length >= 13) {
                    PowerLowerBean powerLowerBean = new PowerLowerBean();
                    powerLowerBean.setPowerSwitch(bytes[8] & 0xFF);
                    int start = ((bytes[9] & 0xFF) << 8) + (bytes[10] & 0xFF);
                    powerLowerBean.setStartHour(start / 60);
                    powerLowerBean.setStartMinute(start % 60);
                    int end = ((bytes[11] & 0xFF) << 8) + (bytes[12] & 0xFF);
                    powerLowerBean.setEndHour(end / 60);
                    powerLowerBean.setEndMinute(end % 60);
                    BleInfo.DisturbModeBean = powerLowerBean;
                    LogUtils.e("勿扰模式" + BleInfo.DisturbModeBean.toString());
                } else {
                    LogUtils.e("勿扰模式数据出错：" + BleUtils.toHexString(bytes));
                }
                break;
            default:

                break;
        }
        // This runs after every key, including unknown keys and frames too short to parse.
        BleInfoUtils.setType(type);
    }
}
