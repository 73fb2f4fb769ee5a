/*
 * Static helpers that decode device bytes: a two-byte packed date, and a 15-minute slot index
 * turned into a clock string; BloodUtils uses the date decoder for its record headers.
 */
package com.selviro.yykjble.ble.health;

import com.selviro.yykjble.log.LogUtils;

//*****************************************************************************
//
// @File       DevBaseDataUtils.java
// @Description
// 数据基础工具类
//
//*****************************************************************************
public class DevBaseDataUtils {
    private DevBaseDataUtils() {
    }

    /**
     * 解析时间日期
     *
     * @param dateByte 时间
     * @return Datebean
     */
    public static DevDateBean getDateBean(byte[] dateByte) {
        // The date is bit-packed. The year is bits 6..1 of byte 0. The month is byte 0's lowest
        // bit followed by byte 1's top three bits. The day is byte 1's low five bits. For example,
        // 0x32,0x6F gives 25-3-15.
        DevDateBean dateBean = new DevDateBean();
        int dateInt0 = dateByte[0] & 0xff;
        int dateInt1 = dateByte[1] & 0xff;
        dateBean.setYear(((dateInt0 & 0x7F) >> 1));
        dateBean.setMonth((((dateInt0 & 0x01) << 3) + ((dateInt1 & 0xE0) >> 5)));
        dateBean.setDay((dateInt1 & 0x1F));
        return dateBean;
    }

    /** 计算偏移量对应的时间
     * @description  offset * 15分钟
     * @return  时间
     * */
    public static final String getTimeByOffset15Minute(int offset){
        LogUtils.e("计步offset===>"+offset);
        // Offset 37 gives 555 minutes, that is "09:15:00"; hours never wrap, so offset 96 gives
        // "24:00:00".
        int time = offset * 15;
        int hours = time / (60);
        int minute = (time - (hours*60))%60;
        return String.format("%02d:%02d:00", hours, minute);
    }
}
