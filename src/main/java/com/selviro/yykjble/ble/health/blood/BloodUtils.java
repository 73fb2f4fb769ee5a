/*
 * Parses a blood-pressure history body into IDayBloodEntity records, each stamped with a date-time
 * string built from the shared header date and a per-record time of day.
 */
package com.selviro.yykjble.ble.health.blood;

import com.selviro.yykjble.ble.health.DevBaseDataUtils;
import com.selviro.yykjble.ble.health.DevDateBean;
import com.selviro.yykjble.utils.BleUtil;

import java.util.ArrayList;
import java.util.List;

//*****************************************************************************
//
// @File       BloodUtils.java
// @Description
// 血压数据工具类
//
//*****************************************************************************
public class BloodUtils {
    /**
     * Bytes 0-1 hold the packed date and byte 3 the record count; 8-byte records start at offset
     * 4. A null body or one under 4 bytes gives an empty list.
     */
    public static List<IDayBloodEntity> getBloodBean(byte[] data) {
        List<IDayBloodEntity> list = new ArrayList<>();
        if (data == null || data.length < 4) {
            return list;
        }
        int nums = BleUtil.byte2IntLR(data[3]);
        for (int i = 0; i < nums; i++) {
            IDayBloodEntity entity = new IDayBloodEntity();
            // Every record gets the same header date, written as yyyy-MM-dd with the year offset
            // from 2000.
            DevDateBean dateBean = DevBaseDataUtils.getDateBean(new byte[]{data[0], data[1]});
            StringBuilder sb = new StringBuilder();
            sb.append(dateBean.getYear() + 2000).append("-");
            sb.append(String.format("%02d", dateBean.getMonth())).append("-");
            sb.append(String.format("%02d", dateBean.getDay())).append(" ");
            byte[] record = new byte[8]; //一条数据长度8
            int start = 4 + i * 8;
            // Records the count claims but the body cannot hold are skipped, so the list can be
            // shorter than the count.
            if (start <= data.length - record.length) {
                System.arraycopy(data, start, record, 0, record.length);
                // The first four bytes are seconds since midnight, so 30600 becomes 08:30:00.
                // Bytes 6 and 7 give the high and low pressure.
                int sencond = BleUtil.byte2IntLR(record[0], record[1], record[2], record[3]);
                int h = sencond / 3600;
                int m = (sencond / 60) % 60;
                int s = sencond % 60;
                sb.append(String.format("%02d", h)).append(":")
                        .append(String.format("%02d", m)).append(":")
                        .append(String.format("%02d", s));
                entity.setDateTimeStr(sb.toString());
                entity.setBpH(BleUtil.byte2IntLR(record[6]));
                entity.setBpL(BleUtil.byte2IntLR(record[7]));
                list.add(entity);
            }
        }
        return list;
    }
}
