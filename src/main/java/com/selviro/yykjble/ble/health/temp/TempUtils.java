/*
 * Decodes a temperature history packet into one entity per reading. The date comes from bytes 0-1,
 * the reading count from byte 3, and each 8-byte record after offset 4 holds a seconds-of-day
 * offset and the temperature split into two byte-sized parts.
 */
package com.selviro.yykjble.ble.health.temp;

import com.selviro.yykjble.ble.health.DevBaseDataUtils;
import com.selviro.yykjble.utils.BleUtil;

import java.util.ArrayList;
import java.util.List;

public class TempUtils {
    private TempUtils(){};
    public static List<IDayTempEntity> getTempDataList(byte[] bytes) {
        List<IDayTempEntity> dayTempEntityList =new ArrayList<>();
        String formatDate = DevBaseDataUtils.getDateBean(new byte[]{bytes[0], bytes[1]}).getFormatDate();
        int size = BleUtil.byte2IntLR(bytes[3]);
        for (int i = 0; i < size; i++) {
            IDayTempEntity tempEntity= new IDayTempEntity();
            byte[] copy = new byte[8];/** 每条数据 8 bytes*/
            // 剩余数据不足一条时跳过
            if (4+i*8>(bytes.length-copy.length)){
                continue;
            }
            System.arraycopy(bytes,4+i*8 , copy, 0, copy.length);

            StringBuilder dateTimeStr = new StringBuilder(formatDate);
            // Seconds since midnight; 3725 becomes 01:02:05 through hours = 3725/3600, minutes =
            // (3725/60)%60 and seconds = 3725%60.
            int timeOffset = BleUtil.byte2IntLR(copy[0], copy[1], copy[2], copy[3]);
            dateTimeStr.append(" " + String.format("%02d", (timeOffset / (60 * 60)))).append(":")
                    .append(String.format("%02d", ((timeOffset / (60)) % 60))).append(":").
                    append(String.format("%02d", timeOffset % 60));
            tempEntity.setDateTimeStr(dateTimeStr.toString());
            // The value is parsed from text: byte 5 is the whole part and byte 6 is written after
            // the dot, so 36 and 5 give 36.5, while 36 and 12 give 36.12.
            tempEntity.setCount(Float.valueOf(BleUtil.byte2IntLR(copy[5]) + "." + BleUtil.byte2IntLR(copy[6])));
            dayTempEntityList.add(tempEntity);

        }
        return dayTempEntityList;
    }
}
