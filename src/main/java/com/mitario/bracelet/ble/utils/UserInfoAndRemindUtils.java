/*
 * Decodes a device settings reply into beans and flags, choosing the branch by the subtype byte at
 * index 5. Each result is written to a static field of BleDataUtils and replaces whatever an
 * earlier reply left there. Each branch checks a minimum length before reading fixed offsets from
 * index 8 onward. All branches except the unit branch log the decoded values to LogUtils and
 * NpLog, or log a hex dump when the packet is too short. After the switch, the subtype is passed
 * to BleDataUtils.setType whether or not it matched a case or decoded.
 */
package com.mitario.bracelet.ble.utils;

import com.ys.module.log.LogUtils;
import com.mitario.bracelet.ble.SportIssuedUtil;
import com.mitario.bracelet.ble.bean.HeartAutoTestBean;
import com.mitario.bracelet.ble.bean.NotifyBean;
import com.mitario.bracelet.ble.bean.PowerLowerBean;
import com.mitario.bracelet.ble.bean.SedentaryRemindBean;
import com.mitario.bracelet.ble.infoutils.BleDataUtils;
import com.mitario.bracelet.utils.BleUtil;

import npLog.nopointer.core.NpLog;

public class UserInfoAndRemindUtils {

    /**
     * The array must hold at least six bytes, because index 5 is read by the switch and again
     * after it with no length check; an unknown subtype falls to default and changes nothing but
     * the type.
     */
    public static void parsingUseInfoAndRemindTwo(byte[] resData) {
        LogUtils.e("设置信息："+BleUtil.byte2HexStr(resData).toUpperCase());
        switch (resData[5]){
            default:
                break;
            case 0x03: // 长坐
                // A packet one byte short of the needed length is not read at all, so the previous
                // remindBean stays in place.
                if (resData.length >= 16){
                    SedentaryRemindBean remindBean_long = new SedentaryRemindBean();
                    remindBean_long.setLunchBreak(resData[8] & 0xff); // 午休模式
                    remindBean_long.setSwitchCtr(resData[9] & 0xff); // 开关
                    // The raw byte is scaled by 15, so a byte of 4 gives 60 and the largest byte,
                    // 0xFF, gives 3825.
                    remindBean_long.setTime((resData[12] & 0xff)*15);  // 久坐时间
                    remindBean_long.setStartTime(resData[13] & 0xff); // 开始时间
                    remindBean_long.setEndTime(resData[14] & 0xff);  // 结束时间
                    // The mask keeps the low seven bits, so 0xFF gives 127, and the result is
                    // never negative even though Java bytes are signed.
                    remindBean_long.setRepeat(0b01111111 & resData[15]); // 重复
                    BleDataUtils.remindBean = remindBean_long;
                    LogUtils.e("久坐信息"+ BleDataUtils.remindBean.toString());
                    NpLog.eAndSave("久坐信息"+ BleDataUtils.remindBean.toString());
                }else {
                    LogUtils.e("久坐信息数据出错："+BleUtil.byte2HexStr(resData));
                    NpLog.eAndSave("久坐信息数据出错："+BleUtil.byte2HexStr(resData));
                }
                  break;
            case 0x04: // 消息
                if (resData.length >= 19){
                    NotifyBean notifyBean = new NotifyBean();
                    // Only bit 0 of each byte is kept, so 0x03 and 0x01 both give 1, and 0x02
                    // gives 0.
                    notifyBean.setTelNotify(0b00000001 & resData[8]);
                    notifyBean.setSmsNotify(0b00000001 & resData[9]);
                    notifyBean.setWechatNotify(0b00000001 & resData[10]);
                    notifyBean.setQqNotify(0b00000001 & resData[11]);
                    notifyBean.setFacebookNotify(0b00000001 & resData[12]);
                    notifyBean.setTwitterNotify(0b00000001 & resData[13]);
                    notifyBean.setSkypeNotify(0b00000001 & resData[14]);
                    notifyBean.setLineNotify(0b00000001 & resData[15]);
                    notifyBean.setWhatsappNotify(0b00000001 & resData[16]);
                    notifyBean.setKakaoTalkNotify(0b00000001 & resData[17]);
                    notifyBean.setInstagramNotify(0b00000001 & resData[18]);
                    BleDataUtils.notifyBean = notifyBean;
                    // This is the only branch that sends a further write to the device, and it
                    // does so only after the new notifyBean has been stored.
                    NotifyOrWriteUtils.writeData(null, SportIssuedUtil.curretStep());
                    LogUtils.e("消息提醒"+ BleDataUtils.notifyBean.toString());
                    NpLog.eAndSave("消息提醒"+ BleDataUtils.notifyBean.toString());
                }else {
                    LogUtils.e("消息提醒数据出错："+BleUtil.byte2HexStr(resData));
                    NpLog.eAndSave("消息提醒数据出错："+BleUtil.byte2HexStr(resData));
                }
                break;
            case 0x06: // 左右手 配对 语言 震动
                if (resData.length >= 12){
                    // This flag is inverted compared with the three below it: isLeft is true when
                    // bit 0 is clear, while the others are true when bit 0 is set.
                    BleDataUtils.isLeft = (resData[8] & 0b00000001) == 0;
                    BleDataUtils.isSleep = (resData[9] & 0b00000001) == 0b00000001;
                    BleDataUtils.isEnglish = (resData[10] & 0b00000001) == 0b00000001;
                    BleDataUtils.isVibration = (resData[11] & 0b00000001) == 0b00000001;
                    LogUtils.e("左右手："+BleDataUtils.isLeft+"是否睡眠："+BleDataUtils.isSleep
                            +"是否英文："+BleDataUtils.isEnglish +"是否震动："+BleDataUtils.isVibration);
                    NpLog.eAndSave("左右手："+BleDataUtils.isLeft+"是否睡眠："+BleDataUtils.isSleep
                            +"是否英文："+BleDataUtils.isEnglish +"是否震动："+BleDataUtils.isVibration);
                }else {
                    LogUtils.e("左右手，配对状态，语言类型，震动数据出错："+BleUtil.byte2HexStr(resData));
                    NpLog.eAndSave("左右手，配对状态，语言类型，震动数据出错："+BleUtil.byte2HexStr(resData));
                }
                break;
            case 0x07: // 翻腕亮屏
                if (resData.length >= 13){
                    PowerLowerBean powerBean = new PowerLowerBean();
                    powerBean.setPowerSwitch(resData[8] & 0xff);
                    // Two bytes are read big-endian and treated as minutes, then split into hours
                    // and minutes: bytes 0x01, 0x2C give 300, which is hour 5, minute 0.
                    int start = ((resData[9] & 0xff)<<8) + (resData[10] & 0xff);
                    powerBean.setStartHour(start/60);
                    powerBean.setStartMinute(start%60);
                    int end = ((resData[11] & 0xff)<<8) + (resData[12] & 0xff);
                    powerBean.setEndHour(end/60);
                    powerBean.setEndMinute(end%60);
                    BleDataUtils.handBrightBean = powerBean;
                    LogUtils.e("翻腕亮屏"+BleDataUtils.handBrightBean.toString());
                    NpLog.eAndSave("翻腕亮屏"+BleDataUtils.handBrightBean.toString());
                }else {
                    LogUtils.e("翻腕亮屏数据出错："+BleUtil.byte2HexStr(resData));
                    NpLog.eAndSave("翻腕亮屏数据出错："+BleUtil.byte2HexStr(resData));
                }
                break;
            case 0x08:  // 心率自动测量
                if (resData.length >= 16){
                    HeartAutoTestBean autoTestBean = new HeartAutoTestBean();
                    autoTestBean.setPowerSwitch(resData[8] & 0xff);
                    autoTestBean.setHeartSleep(resData[9] & 0xff);
                    // The cycle is a big-endian 16-bit value stored unsplit, unlike the start and
                    // end values, which are divided by 60.
                    autoTestBean.setCycle(((resData[10] & 0xff)<<8) + (resData[11] & 0xff));
                    // The bytes are read the same way as in the wrist branch, one position later:
                    // 0x02, 0x1C give 540, which is hour 9, minute 0.
                    int start2 = ((resData[12] & 0xff)<<8) + (resData[13] & 0xff);
                    autoTestBean.setStartHour(start2/60);
                    autoTestBean.setStartMinute(start2%60);
                    int end2 = ((resData[14] & 0xff)<<8) + (resData[15] & 0xff);
                    autoTestBean.setEndHour(end2/60);
                    autoTestBean.setEndMinute(end2%60);
                    BleDataUtils.autoBean = autoTestBean;
                    LogUtils.e("心率自动测量"+BleDataUtils.autoBean.toString());
                    NpLog.eAndSave("心率自动测量"+BleDataUtils.autoBean.toString());
                }else {
                    LogUtils.e("心率自动测量数据出错："+BleUtil.byte2HexStr(resData));
                    NpLog.eAndSave("心率自动测量数据出错："+BleUtil.byte2HexStr(resData));
                }
                break;
            case 0x09:  // 勿扰模式
                if (resData.length >= 13){
                    PowerLowerBean powerBean_1 = new PowerLowerBean();
                    powerBean_1.setPowerSwitch(resData[8] & 0xff);
                    int start_2 = ((resData[9] & 0xff)<<8) + (resData[10] & 0xff);
                    powerBean_1.setStartHour(start_2/60);
                    powerBean_1.setStartMinute(start_2%60);
                    int end_2 = ((resData[11] & 0xff)<<8) + (resData[12] & 0xff);
                    powerBean_1.setEndHour(end_2/60);
                    powerBean_1.setEndMinute(end_2%60);
                    // It uses the same layout and the same PowerLowerBean type as the wrist
                    // branch, but stores the result in a separate field.
                    BleDataUtils.DisturbModeBean = powerBean_1;
                    LogUtils.e("勿扰模式"+BleDataUtils.DisturbModeBean.toString());
                    NpLog.eAndSave("勿扰模式"+BleDataUtils.DisturbModeBean.toString());
                }else {
                    LogUtils.e("勿扰模式数据出错："+BleUtil.byte2HexStr(resData));
                    NpLog.eAndSave("勿扰模式数据出错："+BleUtil.byte2HexStr(resData));
                }
                break;
            case 0x0A:  // 单位
                // Unlike the other branches, a short packet here is neither decoded nor logged, so
                // both unit flags keep their old values.
                if (resData.length >= 10){
                    // Both flags are true only when the byte is exactly zero; any nonzero byte
                    // gives false.
                    BleDataUtils.unitValue = (resData[8] & 0xff) == 0;
                    BleDataUtils.isC = (resData[9] & 0xff) == 0;   // 摄氏度
                }
                break;
            case 0x0B: // 体温自动测量
                if (resData.length >= 16){
                    // It uses the same layout and bean type as the heart-rate branch, but writes
                    // to tempBean.
                    HeartAutoTestBean tempBean = new HeartAutoTestBean();
                    tempBean.setPowerSwitch(resData[8] & 0xff);
                    tempBean.setHeartSleep(resData[9] & 0xff);
                    tempBean.setCycle(((resData[10] & 0xff)<<8) + (resData[11] & 0xff));
                    int start_3 = ((resData[12] & 0xff)<<8) + (resData[13] & 0xff);
                    tempBean.setStartHour(start_3/60);
                    tempBean.setStartMinute(start_3%60);
                    int end_3 = ((resData[14] & 0xff)<<8) + (resData[15] & 0xff);
                    tempBean.setEndHour(end_3/60);
                    tempBean.setEndMinute(end_3%60);
                    BleDataUtils.tempBean = tempBean;
                    LogUtils.e("体温自动测量"+BleDataUtils.tempBean.toString());
                    NpLog.eAndSave("体温自动测量"+BleDataUtils.tempBean.toString());
                }else {
                    LogUtils.e("体温自动测量数据出错："+BleUtil.byte2HexStr(resData));
                    NpLog.eAndSave("体温自动测量数据出错："+BleUtil.byte2HexStr(resData));
                }
                break;
        }
        // This runs after every subtype, including unmatched and too-short packets.
        BleDataUtils.setType(resData[5]);
    }

}
