package com.selviro.yykjble.utils;

import com.selviro.yykjble.bean.AlarmClockBean;
import com.selviro.yykjble.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AlarmClockUtils {

    /**
     * Reads the whole array as back-to-back 5-byte records from offset 0. A trailing partial
     * record is ignored, and an empty array gives an empty list.
     */
    public static List<AlarmClockBean> parsingAlarmClockForZero(byte[] vales) {
        List<AlarmClockBean> mData = new ArrayList<>();
        for (int i = 0; i < vales.length / 5; i++) {
            mData.add(parse(vales, i * 5));
        }
        return mData;
    }

    /**
     * There is an 8-byte header, and bytes 6-7 give the payload length, high byte first. The
     * 5-byte records start at offset 8, and any remainder of the length not divisible by 5 is
     * ignored. A frame shorter than its records gives an empty list.
     */
    public static List<AlarmClockBean> parsingAlarmClockForFive(byte[] vales) {
        List<AlarmClockBean> mData = new ArrayList<>();
        if (vales.length >= 8) {
            int num = (((vales[6] & 0xFF) << 8) + (vales[7] & 0xFF)) / 5;
            if (vales.length >= 8 + num * 5) {
                for (int i = 0; i < num; i++) {
                    mData.add(parse(vales, 8 + i * 5));
                }
            }
        } else {
            LogUtils.e("闹钟数据出错：" + BleUtil.byte2HexStr(vales));
        }
        return mData;
    }

    /**
     * Each record packs its fields into bits, in the layout SettingIssuedUtils.settingAlarmClock
     * writes: 6 bits year - 2000, 4 month, 5 day, 5 hour, 6 minute, 3 serial id, then the repeat
     * byte (7 bits used).
     */
    private static AlarmClockBean parse(byte[] vales, int offset) {
        AlarmClockBean data = new AlarmClockBean();
        data.setYear((((vales[offset]) & 0xFF) >> 2) + 2000);
        data.setMonth((((vales[offset]) & 0x03) << 2) + (((vales[1 + offset]) & 0xFF) >> 6));
        data.setDay((((vales[1 + offset]) & 0x3F) >> 1));
        data.setHour((((vales[1 + offset]) & 0x01) << 4) + (((vales[2 + offset]) & 0xFF) >> 4));
        data.setMinute((((vales[2 + offset]) & 0x0F) << 2) + (((vales[3 + offset]) & 0xFF) >> 6));
        data.setSerialId((((vales[3 + offset]) & 0x3F) >> 3));
        data.setReport((vales[4 + offset]) & 0x7F);
        return data;
    }
}
