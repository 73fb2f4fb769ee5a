/*
 * Builds the byte frames the app sends to a wearable to change its settings. Each public static
 * method turns plain values or a bean into a small payload, packed into bit fields, split
 * big-endian into bytes, or encoded as UTF-8 text. It then passes that payload to
 * IssuedUtil.getSendByte with the settings command ID and one KEY_SETTING_* sub-key, and returns
 * the frame unchanged. The methods do not depend on each other and can be called in any order.
 * Only setProfile and setLanguage touch shared state: they also cache their input in the
 * BasicSetInfo singleton.
 */
package com.selviro.yykjble.ble.send;

import com.selviro.yykjble.BasicSetInfo;
import com.selviro.yykjble.bean.AlarmClockBean;
import com.selviro.yykjble.bean.ContactEntity;
import com.selviro.yykjble.bean.HeartAutoTestBean;
import com.selviro.yykjble.bean.InfoBean;
import com.selviro.yykjble.bean.NotifyBean;
import com.selviro.yykjble.bean.PowerLowerBean;
import com.selviro.yykjble.bean.SedentaryRemindBean;
import com.selviro.yykjble.bean.WaterRemindBean;
import com.selviro.yykjble.bean.WeatherBean;
import com.selviro.yykjble.bean.WomanHealthBean;
import com.selviro.yykjble.ble.constants.CommandID;
import com.selviro.yykjble.log.LogUtils;
import com.selviro.yykjble.utils.AddressContactUtil;
import com.selviro.yykjble.utils.AlarmClockUtils;
import com.selviro.yykjble.utils.DateUtils;
import com.selviro.yykjble.utils.WeatherUtil;
import com.selviro.yykjble.utils.WomanHealthUtil;

import java.util.Calendar;
import java.util.List;

public class SettingIssuedUtils {

    /**
     * Sub-key bytes that follow the command ID and tell the device which setting the payload
     * carries. SET_SPORT_MODEL and BASIC_DISTURB_MODE share the value 0x14, and only
     * BASIC_DISTURB_MODE is used in this class.
     */
    public static final byte KEY_SETTING_SYS_TIME = 0x01;
    public static final byte KEY_SETTING_SET_ALARM_CLOCK = 0x02;
    public static final byte KEY_SETTING_SPORT_TARGET = 0x03;
    public static final byte KEY_SETTING_PROFILE = 0x04;
    public static final byte KEY_SETTING_SEDENTARY_REMIND = 0x05;
    public static final byte KEY_SETTING_WEARING_WAY = 0x06;
    public static final byte KEY_SETTING_NOTIFY_REMIND = 0x07;
    public static final byte KEY_SETTING_DEVICE_BASIS = 0x08;
    public static final byte KEY_SETTING_BASIC_HAND_BRIGHT = 0x09;
    public static final byte KEY_SETTING_SWITCH_MATCHING = 0x0A;
    public static final byte KEY_SETTING_FIND_BRACELET = 0x0B;
    public static final byte KEY_SETTING_SWITCH_PHOTO = 0x0C;
    public static final byte KEY_SETTING_SWITCH_HEART = 0x0D;
    public static final byte KEY_SETTING_SWITCH_BLOOD_PRESSURE = 0x0E;
    public static final byte KEY_SETTING_BASIC_SLEEP_MONITORING = 0x0F;
    public static final byte KEY_SETTING_SWITCH_ANDROD_CALL = 0x11;
    public static final byte KEY_SETTING_SWITCH_ANDROID_CONTENT = 0x12;
    public static final byte KEY_SETTING_SET_WEATHER = 0x13;
    public static final byte KEY_SETTING_SET_SPORT_MODEL = 0x14;
    public static final byte KEY_SETTING_BASIC_DISTURB_MODE = 0x14;
    public static final byte KEY_SETTING_SET_LANGUAGE = 0x15;
    public static final byte KEY_SETTING_SET_HEART_AUTO = 0x16;
    public static final byte KEY_SETTING_SET_SYSTEM_24 = 0x1A;
    public static final byte KEY_SETTING_SET_UNIT_SET = 0x19;
    public static final byte KEY_SETTING_SWITCH_TEMP = 0x1B;
    public static final byte KEY_SETTING_SET_TEMP_AUTO = 0x1C;
    public static final byte KEY_SETTING_SWITCH_O = 0x1D;
    public static final byte KEY_SETTING_SET_O_AUTO = 0x1F;
    public static final byte KEY_SETTING_SYNC_CONTACT = 0x20;
    public static final byte KEY_SETTING_DELETE_CONTACT = 0x21;
    public static final byte KEY_SETTING_DRINK_WATER = 0x26;
    public static final byte KEY_SETTING_WOMAN_HEALTH = 0x29;

    /**
     * 精简命令
     *
     * @param order 详细命令
     */
    public final static byte[] requsetSettingInfo(byte order){
        // Uses COMMAND_ID_DEVICE_SETTING_NEW rather than the settings-order ID, and sends the
        // single order byte with no payload.
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_DEVICE_SETTING_NEW,order);
    }

    /**
     * 系統时间
     */
    public final static byte[] settingSysTime() {
        LogUtils.e("状态：设置系统时钟");
        // Reads the phone's current local time at call time, so the frame should be sent right
        // after it is built.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1; // get 方法得到是月份是从 0 开始的
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        int sec = calendar.get(Calendar.SECOND);
        month &= 0xff;
        byte data[] = new byte[4];
        // Packs the time into 32 bits from the top down: year-2000 (6 bits), month (4), day (5),
        // hour (5), minute (6), second (6). Each field spills across byte boundaries, so year-2000
        // must stay within 0–63. Month 11 puts 11>>2=2 in the low two bits here, and 11&3=3 in the
        // top two bits of the next byte.
        data[0] = (byte) (((year - 2000) << 2) + (month >> 2));
        data[1] = (byte) (((month & 3) << 6) + (day << 1) + (hour >> 4));
        // Worked example: hour 13 and minute 45 give (13&0xf)<<4=208 plus 45>>2=11, so 219 (0xDB).
        // Second 30 then gives (45&3)<<6=64 plus 30, so 94 (0x5E) in data[3].
        data[2] = (byte) (((hour & 0xf) << 4) + (min >> 2));
        data[3] = (byte) (((min & 3) << 6) + sec);

        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SYS_TIME, data);
    }

    /**
     * 设置闹钟
     */
    public final static byte[] settingAlarmClock(List<AlarmClockBean> alarmClockBeans) {
        // A null or empty list sends the alarm sub-key with no payload at all, not a zero-length
        // array built below.
        if (null == alarmClockBeans || alarmClockBeans.size() == 0) {
            return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SET_ALARM_CLOCK);
        }
        // Each alarm takes 5 bytes, in list order.
        byte alarmList[] = new byte[alarmClockBeans.size() * 5];
        for (int i = 0; i < alarmClockBeans.size(); i++) {
            AlarmClockBean alarmClockBean = alarmClockBeans.get(i);
            // The first 22 bits use the same year/month/day/hour/minute layout as settingSysTime.
            // The month is masked to 4 bits before being split.
            alarmList[i * 5 + 0] = (byte) (((alarmClockBean.getYear() - 2000) << 2) + ((alarmClockBean.getMonth() & 0xf) >> 2));
            alarmList[i * 5 + 1] = (byte) (((alarmClockBean.getMonth() & 3) << 6) + (alarmClockBean.getDay() << 1) + (alarmClockBean.getHour() >> 4));
            alarmList[i * 5 + 2] = (byte) (((alarmClockBean.getHour() & 0xf) << 4) + (alarmClockBean.getMinute() >> 2));
            // The low 6 bits of this byte hold the minute's low 2 bits in bits 6–7. serialId goes
            // in bits 3–5, so it must be 0–7 or it carries into the minute bits. Bits 0–2 stay
            // zero.
            alarmList[i * 5 + 3] = (byte) (((alarmClockBean.getMinute() & 3) << 6) + (alarmClockBean.getSerialId() << 3));
            // getReport is truncated to its low 8 bits.
            alarmList[i * 5 + 4] = (byte) (alarmClockBean.getReport());
        }

        // Decodes the bytes just built and uses the result only for logging. The returned list
        // does not change what is sent.
        List<AlarmClockBean> alarmClockBeanList = AlarmClockUtils.parsingAlarmClockForZero(alarmList);
        for (AlarmClockBean alarmClockBean : alarmClockBeanList) {
            LogUtils.e("状态：下发的闹钟数据:" + alarmClockBean.toString());
        }

        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SET_ALARM_CLOCK, alarmList);
    }

    /**
     * 设置运动步数目标
     */
    public final static byte[] setSportTarget(int step_goal) {
        LogUtils.e("状态：设置用户每日计步完成目标" + step_goal);
        byte data[] = new byte[4];
        // Big-endian split, high byte first. The cast keeps only the low 8 bits, so the arithmetic
        // shift's sign extension has no effect. A goal of 10000 (0x2710) becomes 00 00 27 10.
        data[0] = (byte) ((step_goal & 0xff000000) >> 24);
        data[1] = (byte) ((step_goal & 0x00ff0000) >> 16);
        data[2] = (byte) ((step_goal & 0x0000ff00) >> 8);
        data[3] = (byte) (step_goal & 0x000000ff);

        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SPORT_TARGET, data);
    }

    /**
     * 设置个人信息
     */
    public final static byte[] setProfile(InfoBean infoBean) {
        // A null bean is replaced by a default InfoBean, so both the cached profile and the frame
        // use its default values.
        if (infoBean == null) {
            infoBean = new InfoBean();
        }
        LogUtils.e("状态：设置用户基本信息" + infoBean.toString());
        //缓存下自己的资料
        BasicSetInfo.getInstance().setInfo(infoBean);
        int gender;
        // The mapping is inverted: a bean gender of 0 goes out as 1, and any other value goes out
        // as 0.
        if (infoBean.getGender() == 0) {
            gender = 0x01;
        } else {
            gender = 0x00;
        }
        //获取年龄
        int age = DateUtils.getAge(infoBean.getBirthday());
        //获取身高
        int height = Math.round(infoBean.getHeight().floatValue());
        //获取体重
        int weight = Math.round(infoBean.getWeight().floatValue());

        return setProfile(gender, age, height, weight);
    }

    /**
     * 设置个人信息
     */
    public final static byte[] setProfile(int gender, int age, int height, int weight) {

        byte data[] = new byte[4];
        // Bit layout: gender in bit 7 and age in the low 7 bits, then height in 9 bits and weight
        // in 10 bits. The last 5 bits are zero. Values are combined with +, so age must be 0–127,
        // height 0–511 and weight 0–1023, or they carry into the neighbouring field.
        data[0] = (byte) ((gender << 7) + age);
        data[1] = (byte) (height >> 1);
        // Worked example: gender 1, age 30, height 175, weight 70. This gives data[0]=158 (0x9E),
        // data[1]=175>>1=87 (0x57), data[2]=(1<<7)+(70>>3)=136 (0x88) and data[3]=(70&7)<<5=192
        // (0xC0).
        data[2] = (byte) (((height & 1) << 7) + (weight >> 3));
        data[3] = (byte) ((weight & 7) << 5);

        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_PROFILE, data);
    }

    /**
     * 久坐提醒
     */
    public final static byte[] settingSedentaryRemind(SedentaryRemindBean sedentaryRemindBean) {
        // The bean must not be null; toString is called on it before any encoding.
        LogUtils.e("状态：：久坐提醒" + sedentaryRemindBean.toString());

        byte data[] = new byte[8];
        data[0] = (byte) sedentaryRemindBean.getLunchBreak();
        data[1] = (byte) sedentaryRemindBean.getSwitchCtr();
        // The threshold is sent as a 16-bit big-endian value.
        data[2] = (byte) (sedentaryRemindBean.getThreshold() >> 8);
        data[3] = (byte) (sedentaryRemindBean.getThreshold() & 0xff);
        // The interval is sent in units of 15 with integer division, so 60 becomes 4 and 50
        // becomes 3.
        data[4] = (byte) (sedentaryRemindBean.getTime() / 15);
        // Unlike the time windows in the other methods, start and end each go out as a single byte
        // with no minute conversion.
        data[5] = (byte) sedentaryRemindBean.getStartTime();
        data[6] = (byte) sedentaryRemindBean.getEndTime();
        data[7] = (byte) sedentaryRemindBean.getRepeat();

        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SEDENTARY_REMIND, data);
    }

    /**
     * 设置左右手佩戴
     */
    public final static byte[] setWearingWay(boolean isLeft) {
        LogUtils.e("状态：设置左右手佩戴");

        byte data[] = new byte[1];
        // Left is 1 and right is 2; zero is never sent.
        data[0] = (byte) (isLeft ? 0x01 : 0x02);

        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_WEARING_WAY, data);
    }

    /**
     * 设置是否24小时进制
     */
    public final static byte[] setSystem24(boolean is24) {
        LogUtils.e("状态：是否24小时进制" + is24);

        byte data[] = new byte[1];
        data[0] = (byte) (is24 ? 0x01 : 0);

        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SET_SYSTEM_24, data);
    }

    /**
     * 提醒通知开关等设置
     */
    public final static byte[] settingNotify(NotifyBean notifyBean) {
        LogUtils.e("状态：提醒通知开关等设置" + notifyBean.toString());

        // One byte per app, in a fixed order the device reads by position. Inserting or reordering
        // entries shifts every later switch.
        byte data[] = new byte[11];
        data[0] = (byte) notifyBean.getTelNotify();
        data[1] = (byte) notifyBean.getSmsNotify();
        data[2] = (byte) notifyBean.getWechatNotify();
        data[3] = (byte) notifyBean.getQqNotify();
        data[4] = (byte) notifyBean.getFacebookNotify();
        data[5] = (byte) notifyBean.getTwitterNotify();
        data[6] = (byte) notifyBean.getSkypeNotify();
        data[7] = (byte) notifyBean.getLineNotify();
        data[8] = (byte) notifyBean.getWhatsappNotify();
        data[9] = (byte) notifyBean.getKakaoTalkNotify();
        data[10] = (byte) notifyBean.getInstagramNotify();

        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_NOTIFY_REMIND, data);
    }

    /**
     * 设置节电
     */
    public final static byte[] settingDeviceBasis(boolean psp, boolean hr) {
        LogUtils.e("状态：设置节电" + psp);

        // The payload is 10 bytes but only bytes 0 and 2 are set. All other bytes go out as zero.
        byte data[] = new byte[10];
        data[0] = (byte) (psp ? 1 : 0);
        data[2] = (byte) (hr ? 1 : 0);

        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_DEVICE_BASIS, data);
    }

    /**
     * 设置手环亮屏
     */
    public final static byte[] settingDeviceBasisHandBriht(PowerLowerBean powerLowerBean) {
        LogUtils.e("状态：抬腕亮屏" + powerLowerBean.toString());

        byte data[] = new byte[5];
        // Times are minutes since midnight, sent big-endian in two bytes. For example, 22:30 gives
        // 1350 (0x0546), which is sent as 05 46.
        int startTime = powerLowerBean.getStartHour() * 60 + powerLowerBean.getStartMinute();
        int endTime = powerLowerBean.getEndHour() * 60 + powerLowerBean.getEndMinute();
        data[0] = (byte) powerLowerBean.getPowerSwitch();
        data[1] = (byte) (startTime >> 8);
        data[2] = (byte) (startTime & 0xff);
        data[3] = (byte) (endTime >> 8);
        data[4] = (byte) (endTime & 0xff);

        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_BASIC_HAND_BRIGHT, data);
    }

    /**
     * 消息配对
     */
    public final static byte[] setMatching(boolean start) {
        LogUtils.e("状态：启动和关闭配对" + start);

        byte data[] = new byte[1];
        // Starting pairing sends 2 and stopping sends 1; zero is not used.
        data[0] = (byte) (start ? 2 : 1);

        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SWITCH_MATCHING, data);
    }

    /**
     * 手机找手环
     */
    public final static byte[] findBracelet(boolean start) {
        LogUtils.e("状态：手机找手环命令" + start);

        byte data[] = new byte[1];
        data[0] = (byte) (start ? 1 : 0);

        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_FIND_BRACELET, data);
    }

    /**
     * 手机取景按钮
     */
    public final static byte[] switchPhoto(boolean isOpen) {
        LogUtils.e("状态：手机启动手环拍照功能" + isOpen);

        byte data[] = new byte[1];
        data[0] = (byte) (isOpen ? 1 : 0);

        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SWITCH_PHOTO, data);
    }

    public final static byte[] switchHeart(boolean isOpen) {
        LogUtils.e("状态：心率开启与关闭控制命令" + isOpen);

        byte data[] = new byte[1];
        data[0] = (byte) (isOpen ? 1 : 0);

        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SWITCH_HEART, data);
    }

    public final static byte[] switchBloodPressure(boolean isOpen) {
        LogUtils.e("状态：血压开启与关闭控制命令" + isOpen);
        byte data[] = new byte[1];
        data[0] = (byte) (isOpen ? 1 : 0);

        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SWITCH_BLOOD_PRESSURE, data);
    }

    /**
     * 睡眠开关
     */
    public final static byte[] settingSleepNonitring(PowerLowerBean powerLowerBean) {
        LogUtils.e("状态：睡眠开关" + powerLowerBean.toString());

        // Same five-byte layout as settingDeviceBasisHandBriht: switch, then start and end minutes
        // as 16-bit big-endian values. Only the sub-key differs.
        byte data[] = new byte[5];
        int startTime = powerLowerBean.getStartHour() * 60 + powerLowerBean.getStartMinute();
        int endTime = powerLowerBean.getEndHour() * 60 + powerLowerBean.getEndMinute();
        data[0] = (byte) powerLowerBean.getPowerSwitch();
        data[1] = (byte) (startTime >> 8);
        data[2] = (byte) (startTime & 0xff);
        data[3] = (byte) (endTime >> 8);
        data[4] = (byte) (endTime & 0xff);

        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_BASIC_SLEEP_MONITORING, data);
    }

    /**
     * android手机来电推送
     *
     * @param name 姓名
     * @param callState 是否来电状态
     */
    public final static byte[] androidCall(int callState, String name) {
        LogUtils.e("状态：安卓手机来电推送:" + name);

        try {
            byte data[];
            // A 2-byte header (state, then a zero byte) is followed by the name as UTF-8. The
            // length is not limited here.
            byte nameT[] = name.getBytes("UTF-8");
            data = new byte[nameT.length + 2];
            data[0] = (byte) callState;//状态
            data[1] = (byte) 0;//备用字段

            for (int i = 0; i < nameT.length; i++) {
                data[2 + i] = nameT[i];//名称
            }

            return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SWITCH_ANDROD_CALL, data);

        } catch (Exception e) {
            return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SWITCH_ANDROD_CALL);
        }

    }

    /**
     * android手机消息推送
     *
     * @param type    类型
     * @param content 内容
     */
    public final static byte[] messagePush(int type, String content) {
        LogUtils.e("状态：安卓手机消息推销" + type + ":" + content);

        try {
            byte data[];
            byte contentT[] = content.getBytes("UTF-8");
            // The header is 3 bytes. Only byte 0 (type) is set and bytes 1–2 stay zero, so the
            // content starts at index 3.
            data = new byte[contentT.length + 3];
            data[0] = (byte) type;//类型
            for (int i = 0; i < contentT.length; i++) {
                data[3 + i] = contentT[i];//内容
            }

            return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SWITCH_ANDROID_CONTENT, data);

        } catch (Exception e) {
            return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SWITCH_ANDROID_CONTENT);
        }

    }

    /**
     * 20 勿扰模式
     */
    public final static byte[] settingDisturbMode(PowerLowerBean powerLowerBean) {
        LogUtils.e("状态：勿扰开关" + powerLowerBean.toString());

        // Same switch-plus-window layout as the sleep and raise-to-wake settings. It goes out
        // under sub-key 0x14.
        byte data[] = new byte[5];
        int startTime = powerLowerBean.getStartHour() * 60 + powerLowerBean.getStartMinute();
        int endTime = powerLowerBean.getEndHour() * 60 + powerLowerBean.getEndMinute();
        data[0] = (byte) powerLowerBean.getPowerSwitch();
        data[1] = (byte) (startTime >> 8);
        data[2] = (byte) (startTime & 0xff);
        data[3] = (byte) (endTime >> 8);
        data[4] = (byte) (endTime & 0xff);

        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_BASIC_DISTURB_MODE, data);
    }

    /**
     * 21 设置语言
     */
    public final static byte[] setLanguage(int language) {
        LogUtils.e("状态：语言设置"+language);
        byte data[] = new byte[1];
        // The language code is truncated to one byte. The full int is what gets cached below.
        data[0] = (byte) language;

        //缓存语言
        BasicSetInfo.getInstance().setLanguage(language);

        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SET_LANGUAGE, data);
    }

    /**
     * 设置心率自动测量
     */
    public final static byte[] setHeartAuto(HeartAutoTestBean openHeartBean) {
        LogUtils.e("状态：心率自动测量" + openHeartBean.toString());
        // Eight bytes: switch, sleep flag, 16-bit cycle, then 16-bit start and end minutes, all
        // big-endian. tempAutoSet and setOAuto use the same layout from the same bean type.
        byte[] data = new byte[8];

        int startTime = openHeartBean.getStartHour() * 60 + openHeartBean.getStartMinute();
        int endTime = openHeartBean.getEndHour() * 60 + openHeartBean.getEndMinute();
        data[0] = (byte) openHeartBean.getPowerSwitch();
        data[1] = (byte) openHeartBean.getHeartSleep();
        data[2] = (byte) (openHeartBean.getCycle() >> 8);
        data[3] = (byte) (openHeartBean.getCycle() & 0xff);
        data[4] = (byte) (startTime >> 8);
        data[5] = (byte) (startTime & 0xff);
        data[6] = (byte) (endTime >> 8);
        data[7] = (byte) (endTime & 0xff);

        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SET_HEART_AUTO, data);
    }

    /**
     * 设置公/英制单位，每个开关为 false 时发送 1
     */
    public final static byte[] unitSet(boolean unitDistance, boolean unitTemp, boolean unitWeight) {
        LogUtils.e("状态：公制英制单位设置：" + unitDistance + "体温单位设置:" + unitTemp);
        byte[] data = new byte[3];

        // Each flag is inverted on the wire: true sends 0 and false sends 1.
        data[0] = (byte) (!unitDistance ? 1 : 0);
        data[1] = (byte) (!unitTemp ? 1 : 0);
        data[2] = (byte) (!unitWeight ? 1 : 0);

        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SET_UNIT_SET, data);
    }

    /**
     * 设置开关体温
     */
    public final static byte[] switchTemp(boolean isHaveSwitch) {
        LogUtils.e("状态：体温开启与关闭控制命令" + isHaveSwitch);

        byte data[] = new byte[1];
        data[0] = (byte) (isHaveSwitch ? 1 : 0);

        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SWITCH_TEMP, data);
    }

    /**
     * 设置体温自动测量
     */
    public final static byte[] tempAutoSet(HeartAutoTestBean autoTestBean) {
        LogUtils.e("状态：温度自动测量" + autoTestBean.toString());
        // Reuses HeartAutoTestBean and the layout of setHeartAuto, including the getHeartSleep
        // byte. Only sub-key 0x1C differs.
        byte[] data = new byte[8];
        int startTime = autoTestBean.getStartHour() * 60 + autoTestBean.getStartMinute();
        int endTime = autoTestBean.getEndHour() * 60 + autoTestBean.getEndMinute();

        data[0] = (byte) autoTestBean.getPowerSwitch();
        data[1] = (byte) autoTestBean.getHeartSleep();
        data[2] = (byte) (autoTestBean.getCycle() >> 8);
        data[3] = (byte) (autoTestBean.getCycle() & 0xff);
        data[4] = (byte) (startTime >> 8);
        data[5] = (byte) (startTime & 0xff);
        data[6] = (byte) (endTime >> 8);
        data[7] = (byte) (endTime & 0xff);

        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SET_TEMP_AUTO, data);
    }

    /**
     * 设置血氧自动测量
     */
    public final static byte[] setOAuto(HeartAutoTestBean autoTestBean) {
        LogUtils.e("状态：血氧自动测量" + autoTestBean.toString());
        // Same layout and bean as setHeartAuto and tempAutoSet, sent under sub-key 0x1F.
        byte[] data = new byte[8];
        int startTime = autoTestBean.getStartHour() * 60 + autoTestBean.getStartMinute();
        int endTime = autoTestBean.getEndHour() * 60 + autoTestBean.getEndMinute();

        data[0] = (byte) autoTestBean.getPowerSwitch();
        data[1] = (byte) autoTestBean.getHeartSleep();
        data[2] = (byte) (autoTestBean.getCycle() >> 8);
        data[3] = (byte) (autoTestBean.getCycle() & 0xff);
        data[4] = (byte) (startTime >> 8);
        data[5] = (byte) (startTime & 0xff);
        data[6] = (byte) (endTime >> 8);
        data[7] = (byte) (endTime & 0xff);

        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SET_O_AUTO, data);
    }

    /**
     * 设置开关血氧
     */
    public final static byte[] switchO(boolean isHaveSwitch) {
        LogUtils.e("状态：血氧开启与关闭控制命令" + isHaveSwitch);

        byte data[] = new byte[1];
        data[0] = (byte) (isHaveSwitch ? 1 : 0);

        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SWITCH_O, data);
    }

    /**
     * 32 通讯录同步
     */
    public final static byte[] sysnContact(List<ContactEntity> list) {
        LogUtils.e("状态：通讯录同步");
        // The payload is built entirely by AddressContactUtil.contactTrans. This method only adds
        // the command ID and sub-key.
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SYNC_CONTACT, AddressContactUtil.contactTrans(list));
    }

    /**
     * 设置天气
     *
     * @param today 今天
     * @param tomorrow 明天
     * @param aftertomorrow 后天
     */
    public final static byte[] weatherSetting(WeatherBean today, WeatherBean tomorrow, WeatherBean aftertomorrow) {
        LogUtils.e("状态：天气设置");
        // The three days are passed to WeatherUtil in today, tomorrow, day-after order, and its
        // bytes are sent unchanged.
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_SET_WEATHER, WeatherUtil.getWeatherBytes(today,tomorrow,aftertomorrow));
    }

    /**
     * 38 喝水提醒
     */
    public final static byte[] drinkWater(WaterRemindBean waterRemindBean) {
        LogUtils.e("状态：：喝水提醒" + waterRemindBean.toString());

        byte data[] = new byte[8];
        data[0] = (byte) waterRemindBean.getLunchBreak();
        data[1] = (byte) waterRemindBean.getSwitchCtr();
        // Same eight-byte layout as the sedentary reminder, but the two threshold bytes are always
        // sent as zero.
        data[2] = (byte) (0);
        data[3] = (byte) (0);
        // The interval uses units of 15 with integer division, as in settingSedentaryRemind.
        data[4] = (byte) (waterRemindBean.getTime()/15);
        data[5] = (byte) waterRemindBean.getStartTime();
        data[6] = (byte) waterRemindBean.getEndTime();
        data[7] = (byte) waterRemindBean.getRepeat();

        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_DRINK_WATER, data);
    }

    /**
     * 状态：女性健康同步
     */
    public final static byte[] sysnWomanHealth(WomanHealthBean womanHealthBean) {
        LogUtils.e("状态：女性健康同步");
        // The payload comes entirely from WomanHealthUtil.womanHealthUtil; only the framing is
        // added here.
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, KEY_SETTING_WOMAN_HEALTH, WomanHealthUtil.womanHealthUtil(womanHealthBean));
    }
}
