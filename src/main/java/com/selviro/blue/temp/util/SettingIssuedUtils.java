/*
 * Builds outgoing setting frames for the band. Each method fills a small payload array with flags,
 * bit-packed fields or big-endian 16-bit values, then passes it with a one-byte sub-command to
 * IssuedUtil.getSendByte under CommandID.COMMAND_ID_SETTING_ORDER and returns that result. Most
 * methods first log the action through LogBlueUtils and FileWriteUtils. The methods share no
 * mutable state and can be called in any order. Their values come from the arguments, the passed
 * beans or the system clock.
 */
package com.selviro.blue.temp.util;

import com.selviro.blue.temp.bean.SettingBean;
import com.selviro.blue.temp.bean.TempAutoTestBean;
import com.selviro.blue.utils.FileWriteUtils;
import com.selviro.blue.utils.LogBlueUtils;

import java.util.Calendar;

/**
 * 功能描述：设置部分发送命令
 */
public class SettingIssuedUtils {

    //- 设置固件版本
    public static String FRIMWARE_REVISION ;

    //- 设置-系统时间
    public static final byte KEY_SETTING_SYS_TIME = 0x01;
    //- 设置-个人资料
    public static final byte KEY_SETTING_PROFILE = 0x04;
    //- 设置-设备信息
    public static final byte KEY_SETTING_DEVICE_BASIS = 0x08;
    //- 设置-找手环
    public static final byte KEY_SETTING_FIND_BRACELET = 0x0b;
    //- 设置-拍照开关
    public static final byte KEY_SETTING_SWITCH_PHOTO = 0x0c;
    //- 设置-测温开关
    public static final byte KEY_SETTING_SWITCH_TEMP = 0x0d;
    //- 设置-睡眠监测
    public static final byte KEY_SETTING_BASIC_SLEEP_MONITORING = 0x0f;
    //- 语言设置
    public static final byte KEY_SETTING_SET_LANGUAGE = 0x15;
    //- 设置-自动测心率
    public static final byte KEY_SETTING_SET_HEART_AUTO = 0x16;
    //- 设置--是否是24小时进制
    public static final byte KEY_SETTING_SET_SYSTEM_24 = 0x1a;
    //- 设置--体温检测位置
    public static final byte KEY_SETTING_SET_TEMP_MEASURE_PART = 0x18;
    //- 设置--体温检测单位
    public static final byte KEY_SETTING_SET_TEMP_MEASURE_UNIT = 0x19;


    /**
     * 功能描述：设置系统时间
     */
    public static final byte[] settingSysTime() {
        LogBlueUtils.e("状态：设置系统时间");
        FileWriteUtils.initWrite("状态：设置系统时间");
        // Calendar.getInstance uses the default time zone, so the device receives the phone's
        // local wall-clock time.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to get 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        // 年(自2000起)、月、日、时、分、秒按位打包为4字节
        byte[] mContent = new byte[4];
        // The four bytes hold 6 bits of year offset, then 4 bits of month, 5 of day, 5 of hour, 6
        // of minute and 6 of second, 32 bits in all. This byte takes the year offset in bits 7 to
        // 2, which must lie in 0 to 63 to fit, and the month's top two bits in bits 1 to 0; month
        // 11 (binary 1011) adds 11>>2 = 2.
        mContent[0] =
                ((byte) (((year - 2000) << 2) + ((month & 0xFF) >> 2)));

        // The month's low two bits go to bits 7 to 6, the day (1 to 31) to bits 5 to 1, and the
        // hour's top bit to bit 0; month 11 gives 3<<6 = 0xC0, and hour 14 gives 14>>4 = 0.
        mContent[1] =
                (byte) (((month & 0x03) << 6)
                        + (day << 1) + (hour >> 4));

        // The hour's low four bits fill the high nibble and the minute's top four bits the low
        // nibble; hour 14, minute 37 give 0xE0 + 9 = 0xE9.
        mContent[2] = (byte) (((hour & 0x0F) << 4) + (minute >> 2));

        // The minute's low two bits go to bits 7 to 6 and the second fills bits 5 to 0; minute 37,
        // second 9 give 0x40 + 9 = 0x49.
        mContent[3] = (byte) (((minute & 0x03) << 6) + (second));

        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, (byte)0x01, mContent);
    }


    /**
     * 功能描述：个人资料
     */
    public static final byte[] setProfile(int sex, int age, int height, int weight) {
        byte[] mContent = new byte[4];
        // Sex sits in bit 7 and age in bits 6 to 0, so age must be 0 to 127 or it spills into the
        // sex bit.
        mContent[0] = (byte) ((sex << 7) + (age));

        // Height takes 9 bits: the top eight go here and the lowest goes into bit 7 of the next
        // byte; height 175 gives 87 (0x57) here and starts byte 2 at 0x80.
        mContent[1] = (byte) ((height >> 1));

        mContent[2] = (byte) ((height & 0x01) << 7);
        // Weight takes 10 bits, and its top seven are added below the height bit; weight 70 gives
        // 70>>3 = 8, so byte 2 becomes 0x88.
        mContent[2] = (byte) (mContent[2] + (weight >> 3));

        // The lowest three weight bits fill bits 7 to 5 and bits 4 to 0 stay zero; weight 70 gives
        // (70&7)<<5 = 0xC0.
        mContent[3] = (byte) ((weight & 0x07) << 5);

        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, (byte)0x04, mContent);
    }


    /**
     * 功能描述：告警温度
     */
    public static final byte[] settingAlarmTemp(SettingBean settingBean) {
        LogBlueUtils.e("状态：设置报警温度");
        FileWriteUtils.initWrite("状态：设置报警温度");
        // Each temperature is scaled by 100 and rounded so two decimals survive as an integer;
        // 37.5 becomes 3750 (0x0EA6).
        int high = Math.round(settingBean.getMaxHighTemp() * 100);
        int low = Math.round(settingBean.getMaxTemp() * 100);
        int hit = Math.round(settingBean.getMinTemp() * 100);
        byte[] mContent = new byte[10];

        // Byte 0 is a fixed 0x01, and bytes 7 to 9 keep the array's zero default.
        mContent[0] = (byte) 0x01;

        // The wire order is getMaxTemp (held in low), then getMinTemp (held in hit), then
        // getMaxHighTemp (held in high), each big-endian with the high byte first; 3750 is sent as
        // 0x0E, 0xA6.
        mContent[1] = (byte) (low >> 8);
        mContent[2] = (byte) (low & 0xff);

        mContent[3] = (byte) (hit >> 8);
        mContent[4] = (byte) (hit & 0xff);

        mContent[5] = (byte) (high >> 8);
        mContent[6] = (byte) (high & 0xff);

        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER, (byte)0x08, mContent);
    }


    /**
     * 功能描述：找手环
     */
    public static final byte[] findBracelet(boolean isServer) {
        LogBlueUtils.e("状态：手机找手环命令" + isServer);
        FileWriteUtils.initWrite("状态：手机找手环命令" + isServer);
        byte[] mContent = new byte[1];
        // The only payload byte is 1 when isServer is true and 0 otherwise.
        mContent[0] = (byte) (isServer ? 1 : 0);
        return IssuedUtil.getSendByte(
                CommandID.COMMAND_ID_SETTING_ORDER,
                (byte)0x0b, mContent);
    }


    /**
     * 功能描述：温度开启与关闭控制命令
     */
    public static final byte[] switchTemp(boolean isStart) {
        LogBlueUtils.e("状态：温度开启与关闭控制命令" + isStart);
        FileWriteUtils.initWrite("状态：温度开启与关闭控制命令" + isStart);
        byte[] mContent = new byte[1];
        // The payload is 1 to start measuring and 0 to stop.
        mContent[0] = (byte) (isStart ? 1 : 0);
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER,
                (byte)0x0d, mContent);
    }

    /**
     * 功能描述：设置语言
     */
    public static final byte[] setLanguage(int languageId) {
        LogBlueUtils.e("状态：语言设置"+languageId);
        FileWriteUtils.initWrite("状态：语言设置"+languageId);
        byte[] mContent = new byte[1];
        // Only the low eight bits of languageId are sent, so ids above 255 wrap.
        mContent[0] = (byte) (languageId);
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER,
                (byte)0x15, mContent);
    }


    /**
     * 功能描述：设置自动测温
     */
    public static final byte[] setTempAuto(TempAutoTestBean autoTestBean, SettingBean settingBean) {
        LogBlueUtils.e("状态：温度自动测量"+autoTestBean.toString());
        FileWriteUtils.initWrite("状态：温度自动测量"+autoTestBean.toString());
        byte[] mContent = new byte[8];
        // Byte 0 takes the power switch from autoTestBean and byte 1 the test setting from
        // settingBean, each cut to one byte.
        mContent[0] = (byte) (autoTestBean.getPowerSwitch());
        mContent[1] = (byte) (settingBean.getTestSetting());
        // The cycle is sent as a big-endian 16-bit value.
        mContent[2] = (byte) (autoTestBean.getCycle() >> 8);
        mContent[3] = (byte) (autoTestBean.getCycle() & 0xff);
        // Start and end are sent as minutes since midnight; 22:30 gives 22*60+30 = 1350 = 0x0546,
        // sent as 0x05, 0x46.
        int timeStart = autoTestBean.getStartHour()*60+autoTestBean.getStartMinute();
        int timeEnd = autoTestBean.getEndHour()*60+autoTestBean.getEndMinute();
        mContent[4] = (byte) (timeStart >> 8);
        mContent[5] = (byte) (timeStart & 0xff);
        mContent[6] = (byte) (timeEnd >> 8);
        mContent[7] = (byte) (timeEnd & 0xff);
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER,
                (byte)0x16, mContent);
    }

    /**
     * 功能描述：是否是24小时进制
     */
    public static final byte[] setSystem24(boolean is24) {
        LogBlueUtils.e("状态：是否是24小时进制"+is24);
        FileWriteUtils.initWrite("状态：是否是24小时进制"+is24);
        byte[] mContent = new byte[1];
        // 1 selects the 24-hour clock and 0 the 12-hour clock.
        mContent[0] = (byte) (is24 ? 1 : 0);
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER,
                (byte)0x1a, mContent);
    }

    /**
     * 功能描述：温度测量位置
     */
    public static final byte[] setTempMeasureParts(byte parts) {
        LogBlueUtils.e("状态：温度测量位置"+parts);
        FileWriteUtils.initWrite("状态：温度测量位置"+parts);
        // The payload is eight bytes long; only byte 0 carries the parts value and the rest stay
        // zero.
        byte[] mContent = new byte[8];
        mContent[0] = parts;
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER,
                (byte)0x18, mContent);
    }


    /**
     * 功能描述：设置温度测量单位
     */
    public static final byte[] setTempMeasureUnit(SettingBean bean) {
        // A tempUnit of 1 maps to 1, and any other value maps to 0.
        int isUnitMeasure  = bean.getTempUnit() == 1 ? 1 :0;
        LogBlueUtils.e("状态：设置温度测量单位"+(isUnitMeasure ==1));
        FileWriteUtils.initWrite("状态：设置温度测量单位"+(isUnitMeasure ==1));
        byte[] mContent = new byte[1];

        // The XOR flips the bit, so tempUnit 1 sends 0 and every other unit sends 1.
        mContent[0] = (byte) (isUnitMeasure^0x01);  //温度单位硬件定义和手机定义相反
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SETTING_ORDER,
                (byte)0x19, mContent);
    }



}
