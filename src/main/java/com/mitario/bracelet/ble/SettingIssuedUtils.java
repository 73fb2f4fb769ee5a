/*
 * Builds the payloads for the bracelet's setting commands. Each static method packs its arguments
 * into a small byte array and passes it, with a one-byte setting key, to IssuedUtil.getSendByte
 * under CommandID.COMMAND_ID_SETTING_ORDER, then returns the framed bytes for the caller to send.
 * Most methods first log the request through both LogUtils and NpLog. Several layouts pack date,
 * time or body values into bit fields that cross byte boundaries, and multi-byte numbers are
 * written high byte first. No method here reads or writes FRIMWARE_REVISION, and the methods share
 * no other state.
 */
package com.mitario.bracelet.ble;

import com.ys.module.log.LogUtils;
import com.ys.module.utils.StringUtils;
import com.mitario.bracelet.ble.bean.AlarmClockBean;
import com.mitario.bracelet.ble.bean.HeartAutoTestBean;
import com.mitario.bracelet.ble.bean.NotifyBean;
import com.mitario.bracelet.ble.bean.PowerLowerBean;
import com.mitario.bracelet.ble.bean.SedentaryRemindBean;
import com.mitario.bracelet.ble.utils.AlarmClockUtils;
import com.mitario.bracelet.sharedpreferences.UserInfoDTO;

import java.util.Calendar;
import java.util.List;

import npLog.nopointer.core.NpLog;

public class SettingIssuedUtils {

    public static String FRIMWARE_REVISION;

    /**
     * Setting keys, passed as the second argument to getSendByte to tell the device which setting
     * the payload applies to; the numbers are part of the wire format, so changing one changes
     * what the device receives.
     */
    public static final byte KEY_SETTING_SYS_TIME = 1;
    public static final byte KEY_SETTING_SET_ALARM_CLOCK = 2;
    public static final byte KEY_SETTING_SPORT_TARGET = 3;
    public static final byte KEY_SETTING_PROFILE = 4;
    public static final byte KEY_SETTING_SEDENTARY_REMIND = 5;
    public static final byte KEY_SETTING_WEARING_WAY = 6;
    public static final byte KEY_SETTING_NOTIFY_REMIND = 7;
    public static final byte KEY_SETTING_DEVICE_BASIS = 8;
    public static final byte KEY_SETTING_BASIC_HAND_BRIGHT = 9;
    public static final byte KEY_SETTING_SWITCH_MATCHING = 10;
    public static final byte KEY_SETTING_FIND_BRACELET = 11;
    public static final byte KEY_SETTING_SWITCH_PHOTO = 12;
    public static final byte KEY_SETTING_SWITCH_HEART = 13;
    public static final byte KEY_SETTING_SWITCH_BLOOD_PRESSURE = 14;
    public static final byte KEY_SETTING_BASIC_SLEEP_MONITORING = 15;
    public static final byte KEY_SETTING_SWITCH_ANDROD_CALL = 17;
    public static final byte KEY_SETTING_SWITCH_ANDROID_CONTENT = 18;
    public static final byte KEY_SETTING_SET_WEATHER = 19;
    public static final byte KEY_SETTING_SET_SPORT_MODEL = 20;
    public static final byte KEY_SETTING_BASIC_DISTURB_MODE = 20;
    public static final byte KEY_SETTING_SET_LANGUAGE = 21;
    public static final byte KEY_SETTING_SET_HEART_AUTO = 22;
    public static final byte KEY_SETTING_SET_TEMP_AUTO = 28;
    public static final byte KEY_SETTING_SET_SYSTEM_24 = (byte) 26;

    public static final byte KEY_SETTING_SWITCH_TEMP = (byte) 27;
    public static final byte KEY_SETTING_SET_UNIT_SET = (byte) 25;


    /*-----------------------------设置-------------------------------------*/
    /**
     * 设置系统时间，格式：位域
     */
    public static final byte[] settingSysTime() {
        // Packs the phone's current local time into 32 bits: 6 bits of year offset from 2000, 4 of
        // month, 5 of day, 5 of hour, 6 of minute and 6 of second. For 2024-03-15 14:30:45 this
        // gives 0x60 0xDE 0xE7 0xAD.
        LogUtils.e("状态：设置系统时钟");
        NpLog.eAndSave("状态：设置系统时钟");
        byte[] cmds = new byte[4];
        Calendar date = Calendar.getInstance();
        int year = date.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to send months 1 to 12 in the 4-bit month
        // field.
        int month = date.get(Calendar.MONTH) + 1;
        int day = date.get(Calendar.DAY_OF_MONTH);
        int hour = date.get(Calendar.HOUR_OF_DAY);
        int minute = date.get(Calendar.MINUTE);
        int second = date.get(Calendar.SECOND);
        // The year offset occupies the top 6 bits, so only years 2000 to 2063 survive the byte
        // cast; the month's upper two bits fill the low end of this byte.
        cmds[0] = (byte) (((year - 2000) << 2) + ((month & 0xff) >> 2));
        // Byte 1 holds the month's low 2 bits, the 5-bit day shifted left by one, and the top bit
        // of the 0–23 hour.
        cmds[1] = (byte) (((month & 0x03) << 6) + (day << 1) + (hour >> 4));
        cmds[2] = (byte) (((hour & 0x0f) << 4) + (minute >> 2));
        // Second takes the low 6 bits directly, so it must stay below 64, which Calendar.SECOND
        // guarantees.
        cmds[3] = (byte) (((minute & 0x03) << 6) + second);
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SYS_TIME, cmds);
    }

    /**
     * 闹钟
     */
    public static final byte[] settingAlarmClock(List<AlarmClockBean> alarmClocks) {
        // A null or empty list still produces a command: the key is sent with no payload by the
        // two-argument overload.
        if (null == alarmClocks || alarmClocks.size() == 0) {
            return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SET_ALARM_CLOCK);
        }
        // Each alarm takes 5 bytes in list order, so alarm i starts at offset i * 5.
        byte[] cmds = new byte[alarmClocks.size() * 5];
        for (int i = 0; i < alarmClocks.size(); i++) {
            AlarmClockBean alarmClock = alarmClocks.get(i);
            int year = alarmClock.getYear();
            int month = alarmClock.getMonth();
            int day = alarmClock.getDay();
            int hour = alarmClock.getHour();
            int minute = alarmClock.getMinute();
            int serialId = alarmClock.getSerialId();
            int report = alarmClock.getReport();
            // Subtraction binds tighter than shift in Java, so this is (year - 2000) << 2, the
            // same 6-bit year field used by settingSysTime.
            cmds[i * 5] = (byte) ((year - 2000 << 2) + ((month & 0x0f) >> 2));
            cmds[i * 5 + 1] = (byte) (((month & 0x03) << 6) + (day << 1) + (hour >> 4));
            cmds[i * 5 + 2] = (byte) (((hour & 0x0f) << 4) + (minute >> 2));
            // After the minute's low 2 bits in bits 7–6, serialId is shifted into bits 5–3, so
            // only serial numbers 0 to 7 keep their value; bits 2–0 stay zero.
            cmds[i * 5 + 3] = (byte) (((minute & 0x03) << 6) + (serialId << 3));
            // The report value is sent as a whole byte, keeping only its low 8 bits.
            cmds[i * 5 + 4] = (byte) report;
        }
        // The packed bytes are decoded back into beans only so they can be logged; the returned
        // list does not affect the command that is sent.
        List<AlarmClockBean> list = AlarmClockUtils.parsingAlarmClockForZero(cmds);
        for (AlarmClockBean bean : list) {
            LogUtils.e("状态：下发的闹钟数据:" + bean.toString());
        }
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SET_ALARM_CLOCK, cmds);
    }


    /**
     * 目标计步
     *
     * @param step 单位步
     * @return 指令
     */
    public static final byte[] setSportTarget(int step) {
        LogUtils.e("状态：设置用户每日计步完成目标" + step);
        NpLog.eAndSave("状态：设置用户每日计步完成目标" + step);
        byte bytes[] = new byte[4];
        // Splits the target into four bytes, high byte first; for 10000 (0x2710) the payload is 00
        // 00 27 10. A negative step still yields its correct low bytes, because the byte casts
        // keep only the low 8 bits.
        int p1 = (step & 0xff000000) >> 24;
        int p2 = (step & 0xff0000) >> 16;
        int p3 = (step & 0xff00) >> 8;
        int p4 = (step & 0xff);
        bytes[0] = (byte) (p1);
        bytes[1] = (byte) (p2);
        bytes[2] = (byte) (p3);
        bytes[3] = (byte) (p4);
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SPORT_TARGET, bytes);
    }


    /**
     * 用户基本信息
     */
    public static final byte[] setProfile(UserInfoDTO userInfoDTO) {
        // A null DTO is replaced with a new default instance so the log and conversion calls below
        // have an object to work on.
        if (null == userInfoDTO) {
            userInfoDTO = new UserInfoDTO();
        }
        LogUtils.e("状态：设置用户基本信息" + userInfoDTO.toString());
        NpLog.eAndSave("状态：设置用户基本信息" + userInfoDTO.toString());
        // Sex becomes 1 when the gender is empty or exactly "BOY" and 0 otherwise. The birthday
        // value is passed as the age argument. Birthday, height and weight are unboxed with
        // intValue, so all three must be non-null.
        return setProfile(
                (!StringUtils.isEmpty(userInfoDTO.getGender()) && !userInfoDTO.getGender().equals("BOY")) ? 0 : 1,
                Integer.valueOf(userInfoDTO.getBirthday().intValue()),
                userInfoDTO.getHeight().intValue(),
                userInfoDTO.getWeight().intValue()
        );
    }

    public static final byte[] setProfile(int sex, int age, int height, int weight) {
        byte[] cmds = new byte[4];
        // Sex goes in bit 7 and age in bits 6–0, so ages above 127 spill into the sex bit. Height
        // is 9 bits split across bytes 1 and 2; weight is 10 bits split across bytes 2 and 3. Sex
        // 1, age 30, height 175, weight 70 gives 0x9E 0x57 0x88 0xC0.
        cmds[0] = (byte) ((sex << 7) + age);
        cmds[1] = (byte) ((height >> 1));
        cmds[2] = (byte) (((height & 0x01) << 7) + (weight >> 3));
        cmds[3] = (byte) ((weight & 0x07) << 5);
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_PROFILE, cmds);
    }

    /**
     * 久坐提醒总开关及配置
     */
    public static final byte[] settingSedentaryRemind(SedentaryRemindBean sedentaryRemind) {
        // The bean must be non-null, since toString is called on it before anything else.
        LogUtils.e("状态：：久坐提醒" + sedentaryRemind.toString());
        NpLog.eAndSave("状态：：久坐提醒" + sedentaryRemind.toString());
        byte[] cmds = new byte[8];
        cmds[0] = (byte) sedentaryRemind.getLunchBreak();
        cmds[1] = (byte) sedentaryRemind.getSwitchCtr();
        // The threshold is sent as a 16-bit big-endian value across bytes 2 and 3.
        cmds[2] = (byte) (sedentaryRemind.getThreshold() >> 8);
        cmds[3] = (byte) (sedentaryRemind.getThreshold());
        // The time is sent in units of 15, with integer division, so 60 becomes 4 and 50 becomes
        // 3.
        cmds[4] = (byte) (sedentaryRemind.getTime() / 15);
        // Start and end are each cut to a single byte, unlike the 16-bit minute-of-day times used
        // by the other time-window commands.
        cmds[5] = (byte) (sedentaryRemind.getStartTime());
        cmds[6] = (byte) (sedentaryRemind.getEndTime());
        cmds[7] = (byte) sedentaryRemind.getRepeat();
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SEDENTARY_REMIND, cmds);
    }

    /**
     * 左右手佩戴
     */
    public static final byte[] setWearingWay(boolean isLeft) {
        LogUtils.e("状态：设置左右手佩戴");
        NpLog.eAndSave("状态：设置左右手佩戴");
        byte[] cmds = new byte[1];
        // Left hand is encoded as 1 and right as 2; 0 is not used.
        cmds[0] = isLeft ? (byte) 1 : (byte) 2;
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_WEARING_WAY, cmds);
    }


    /**
     * @param is24 24小时进制
     */
    public static final byte[] setSystem24(boolean is24) {
        LogUtils.e("状态：是否24小时进制" + is24);
        NpLog.eAndSave("状态：是否24小时进制" + is24);
        byte[] cmds = new byte[1];
        cmds[0] = is24 ? (byte) 1 : 0;
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SET_SYSTEM_24, cmds);
    }


    /**
     * 提醒通知开关等设置
     */
    public static final byte[] settingNotify(NotifyBean notifyBean) {
        LogUtils.e("状态：提醒通知开关等设置" + notifyBean.toString());
        NpLog.eAndSave("状态：提醒通知开关等设置" + notifyBean.toString());
        // One byte per app switch, in a fixed order; the device identifies each app by its
        // position, so adding or reordering a field shifts every later app.
        byte[] cmds = new byte[11];
        cmds[0] = (byte) notifyBean.getTelNotify();
        cmds[1] = (byte) notifyBean.getSmsNotify();
        cmds[2] = (byte) notifyBean.getWechatNotify();
        cmds[3] = (byte) notifyBean.getQqNotify();
        cmds[4] = (byte) notifyBean.getFacebookNotify();
        cmds[5] = (byte) notifyBean.getTwitterNotify();
        cmds[6] = (byte) notifyBean.getSkypeNotify();
        cmds[7] = (byte) notifyBean.getLineNotify();
        cmds[8] = (byte) notifyBean.getWhatsappNotify();
        cmds[9] = (byte) notifyBean.getKakaoTalkNotify();
        cmds[10] = (byte) notifyBean.getInstagramNotify();
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_NOTIFY_REMIND, cmds);

    }


    /**
     * 设置通用基本参数
     *
     * @param isPowerSave 是否为节电模式
     * @param isMapping   是否支持补拉机制
     */
    public static final byte[] settingDeviceBasis(boolean isPowerSave, boolean isMapping) {
        LogUtils.e("状态：设置节电" + isPowerSave);
        NpLog.eAndSave("状态：设置节电" + isPowerSave);
        // Only bytes 0 (power save) and 2 (mapping) are set. Bytes 1 and 3–9 keep Java's default
        // zero but are still sent, so the payload is always 10 bytes.
        byte[] cmds = new byte[10];
        cmds[0] = (byte) (isPowerSave ? 1 : 0);
        cmds[2] = (byte) (isMapping ? 1 : 0);
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_DEVICE_BASIS, cmds);
    }

    /**
     * 抬腕亮屏提醒
     */
    public static final byte[] settingDeviceBasisHandBriht(PowerLowerBean powerLowerBean) {
        LogUtils.e("状态：抬腕亮屏" + powerLowerBean.toString());
        NpLog.eAndSave("状态：抬腕亮屏" + powerLowerBean.toString());
        byte[] cmds = new byte[5];
        // Start and end are turned into minutes since midnight and sent as 16-bit big-endian
        // values; for example, 22:30 becomes 1350 (0x0546), sent as 05 46.
        int startTime = (powerLowerBean.getStartHour() * 60) + powerLowerBean.getStartMinute();
        int endTime = (powerLowerBean.getEndHour() * 60) + powerLowerBean.getEndMinute();
        cmds[0] = (byte) powerLowerBean.getPowerSwitch();
        cmds[1] = (byte) (startTime >> 8);
        cmds[2] = (byte) startTime;
        cmds[3] = (byte) (endTime >> 8);
        cmds[4] = (byte) endTime;
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_BASIC_HAND_BRIGHT, cmds);
    }

    /**
     * 启动和关闭配对
     */
    public static final byte[] setMatching(boolean isPowerParing) {
        LogUtils.e("状态：启动和关闭配对" + isPowerParing);
        NpLog.eAndSave("状态：启动和关闭配对" + isPowerParing);
        byte[] cmds = new byte[1];
        // This switch is encoded the other way from the 1/0 switches: true sends 2 and false sends
        // 1.
        cmds[0] = (byte) (isPowerParing ? 2 : 1);
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SWITCH_MATCHING, cmds);
    }

    /**
     * 手机找手环命令
     */
    public static final byte[] findBracelet(boolean isOpen) {
        LogUtils.e("状态：手机找手环命令" + isOpen);
        NpLog.eAndSave("状态：手机找手环命令" + isOpen);
        byte[] cmds = new byte[1];
        cmds[0] = (byte) (isOpen ? 1 : 0);
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_FIND_BRACELET, cmds);
    }


    /**
     * 手机启动手环拍照功能
     */
    public static final byte[] switchPhoto(boolean isOpen) {
        LogUtils.e("状态：手机启动手环拍照功能" + isOpen);
        NpLog.eAndSave("状态：手机启动手环拍照功能" + isOpen);
        byte[] cmds = new byte[1];
        cmds[0] = (byte) (isOpen ? 1 : 0);
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SWITCH_PHOTO, cmds);
    }

    /**
     * 心率开启与关闭控制命令
     */
    public static final byte[] switchHeart(boolean isOpen) {
        LogUtils.e("状态：心率开启与关闭控制命令" + isOpen);
        NpLog.eAndSave("状态：心率开启与关闭控制命令" + isOpen);
        byte[] cmds = new byte[1];
        cmds[0] = (byte) (isOpen ? 1 : 0);
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SWITCH_HEART, cmds);
    }

    /**
     * 血压开启与关闭控制命令
     */
    public static final byte[] switchBloodPressure(boolean isOpen) {
        LogUtils.e("状态：血压开启与关闭控制命令" + isOpen);
        NpLog.eAndSave("状态：血压开启与关闭控制命令" + isOpen);
        byte[] cmds = new byte[1];
        cmds[0] = (byte) (isOpen ? 1 : 0);
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SWITCH_BLOOD_PRESSURE, cmds);
    }


    /**
     * 睡眠开关
     */
    public static final byte[] settingSleepNonitring(PowerLowerBean powerLowerBean) {
        LogUtils.e("状态：睡眠开关" + powerLowerBean.toString());
        NpLog.eAndSave("状态：睡眠开关" + powerLowerBean.toString());
        byte[] cmds = new byte[5];
        // Same 5-byte layout as settingDeviceBasisHandBriht: a switch byte followed by start and
        // end as 16-bit minutes of the day.
        int startTime = (powerLowerBean.getStartHour() * 60) + powerLowerBean.getStartMinute();
        int endTime = (powerLowerBean.getEndHour() * 60) + powerLowerBean.getEndMinute();
        cmds[0] = (byte) powerLowerBean.getPowerSwitch();
        cmds[1] = (byte) (startTime >> 8);
        cmds[2] = (byte) startTime;
        cmds[3] = (byte) (endTime >> 8);
        cmds[4] = (byte) endTime;
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_BASIC_SLEEP_MONITORING, cmds);
    }


    /**
     * 安卓手机来电推送
     */
    public static final byte[] androidCall(int num, String name) {
        LogUtils.e("状态：安卓手机来电推送:" + name);
        NpLog.eAndSave("状态：安卓手机来电推送:" + name);
        byte[] cmds;
        try {
            // getBytes declares a checked encoding exception, and a null name throws here too.
            // Both land in the catch below, which sends the key with no payload.
            byte[] names = name.getBytes("UTF-8");
            // The payload is the low byte of num, then a zero byte, then the UTF-8 name with no
            // terminator or length field, so its length is names.length + 2.
            cmds = new byte[names.length + 2];
            cmds[0] = (byte) num;
            cmds[1] = 0;
            for (int i = 0; i < names.length; i++) {
                cmds[i + 2] = names[i];
            }
        } catch (Exception e) {
            return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SWITCH_ANDROD_CALL);
        }
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SWITCH_ANDROD_CALL, cmds);
    }


    /**
     * 安卓手机消息推送，内容从第4个字节开始
     */
    public static final byte[] messagePush(int type, String str) {
        LogUtils.e("状态：安卓手机消息推销" + type + ":" + str);
        NpLog.eAndSave("状态：安卓手机消息推销" + type + ":" + str);
        byte[] cmds;
        try {
            byte[] names = str.getBytes("UTF-8");
            // Bytes 1 and 2 are left zero, so the UTF-8 text starts at index 3; an empty string
            // sends only these three header bytes.
            cmds = new byte[names.length + 3];
            cmds[0] = (byte) type;
            for (int i = 0; i < names.length; i++) {
                cmds[i + 3] = names[i];
            }
        } catch (Exception e) {
            // Reached for a null string or an encoding failure, in which case the key is sent with
            // no content.
            return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SWITCH_ANDROID_CONTENT);
        }
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SWITCH_ANDROID_CONTENT, cmds);
    }


    /**
     * 勿扰模式
     */
    public static final byte[] settingDisturbMode(PowerLowerBean disturbModeBean) {
        LogUtils.e("状态：勿扰开关" + disturbModeBean.toString());
        NpLog.eAndSave("状态：勿扰开关" + disturbModeBean.toString());
        byte[] cmds = new byte[5];
        // Same switch-plus-two-16-bit-times layout as the sleep and bright-screen windows, sent
        // under KEY_SETTING_BASIC_DISTURB_MODE.
        int startTime = (disturbModeBean.getStartHour() * 60) + disturbModeBean.getStartMinute();
        int endTime = (disturbModeBean.getEndHour() * 60) + disturbModeBean.getEndMinute();
        cmds[0] = (byte) disturbModeBean.getPowerSwitch();
        cmds[1] = (byte) (startTime >> 8);
        cmds[2] = (byte) startTime;
        cmds[3] = (byte) (endTime >> 8);
        cmds[4] = (byte) endTime;
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_BASIC_DISTURB_MODE, cmds);
    }


    /**
     * 语言设置
     */
    public static final byte[] setLanguage(int language) {
        // Only values above 10 are replaced with 1; values of 10 or less, including negatives, are
        // sent after the byte cast unchanged.
        if (language > 10) {
            //超出范围时使用1
            language = 1;
        }
        LogUtils.e("状态：语言设置" + language);
        NpLog.eAndSave("状态：语言设置" + language);
        byte[] cmds = new byte[1];
        cmds[0] = (byte) language;
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SET_LANGUAGE, cmds);
    }


    /**
     * 心率自动测量
     */
    public static final byte[] setHeartAuto(HeartAutoTestBean heartAutoTestBean) {
        LogUtils.e("状态：心率自动测量" + heartAutoTestBean.toString());
        NpLog.eAndSave("状态：心率自动测量" + heartAutoTestBean.toString());
        byte[] cmds = new byte[8];
        // Byte 0 is the switch and byte 1 the sleep flag. Bytes 2–3 hold the cycle as a 16-bit
        // big-endian value, and bytes 4–7 hold the start and end as 16-bit minutes of the day.
        cmds[0] = (byte) heartAutoTestBean.getPowerSwitch();
        cmds[1] = (byte) heartAutoTestBean.getHeartSleep();
        cmds[2] = (byte) (heartAutoTestBean.getCycle() >> 8);
        cmds[3] = (byte) (heartAutoTestBean.getCycle());
        int startTime = (heartAutoTestBean.getStartHour() * 60) + heartAutoTestBean.getStartMinute();
        int endTime = (heartAutoTestBean.getEndHour() * 60) + heartAutoTestBean.getEndMinute();
        cmds[4] = (byte) (startTime >> 8);
        cmds[5] = (byte) startTime;
        cmds[6] = (byte) (endTime >> 8);
        cmds[7] = (byte) endTime;
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SET_HEART_AUTO, cmds);
    }


    /**
     * @param mode  true公制(0)，false英制(1)
     * @param body  体温单位 true摄氏度(0)，false华氏度(1)
     */
    public static final byte[] unitSet(boolean mode, boolean body) {
        LogUtils.e("状态：公制英制单位设置：" + mode + "体温单位设置:" + body);
        NpLog.eAndSave("状态：公制英制单位设置：" + mode + "体温单位设置:" + body);
        byte[] cmds = new byte[2];
        // The encoding is inverted relative to the flag: true sends 0 for metric and false sends 1
        // for imperial; the temperature byte follows the same rule.
        cmds[0] = mode ? (byte) 0 : (byte) 1;
        //体温单位
        cmds[1] = body ? (byte) 0 : (byte) 1;
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SET_UNIT_SET, cmds);
    }


    /**
     * 体温开关
     */
    public static final byte[] switchTemp(boolean isOpen) {
        LogUtils.e("状态：体温开启与关闭控制命令" + isOpen);
        NpLog.eAndSave("状态：体温开启与关闭控制命令" + isOpen);
        byte[] cmds = new byte[1];
        // Open sends 1 and closed sends 0, under KEY_SETTING_SWITCH_TEMP.
        cmds[0] = (byte) (isOpen ? 1 : 0);
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SWITCH_TEMP, cmds);
    }

    /**
     * 温度自动测量
     */
    public static final byte[] tempAutoSet(HeartAutoTestBean heartAutoTestBean) {
        // Reuses HeartAutoTestBean and the exact 8-byte layout of setHeartAuto; only the key,
        // KEY_SETTING_SET_TEMP_AUTO, tells the device it applies to temperature.
        LogUtils.e("状态：温度自动测量" + heartAutoTestBean.toString());
        NpLog.eAndSave("状态：温度自动测量" + heartAutoTestBean.toString());
        byte[] cmds = new byte[8];
        cmds[0] = (byte) heartAutoTestBean.getPowerSwitch();
        cmds[1] = (byte) heartAutoTestBean.getHeartSleep();
        cmds[2] = (byte) (heartAutoTestBean.getCycle() >> 8);
        cmds[3] = (byte) (heartAutoTestBean.getCycle());
        int startTime = (heartAutoTestBean.getStartHour() * 60) + heartAutoTestBean.getStartMinute();
        int endTime = (heartAutoTestBean.getEndHour() * 60) + heartAutoTestBean.getEndMinute();
        cmds[4] = (byte) (startTime >> 8);
        cmds[5] = (byte) startTime;
        cmds[6] = (byte) (endTime >> 8);
        cmds[7] = (byte) endTime;
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SET_TEMP_AUTO, cmds);
    }


}
