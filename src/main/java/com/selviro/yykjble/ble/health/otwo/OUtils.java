/*
 * Parses one packet of fixed 8-byte records into IDayOEntity objects, using the same layout as
 * HrUtils.getHrDataList: date in bytes 0 and 1, count in byte 3, and records from index 4. No
 * state is kept between calls.
 */
package com.selviro.yykjble.ble.health.otwo;

import com.selviro.yykjble.ble.health.DevBaseDataUtils;
import com.selviro.yykjble.utils.BleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 数据解析
 * </pre>
 */
public class OUtils {
    private OUtils() {
    }

    /**
     * 数据解析
     */
    public static List<IDayOEntity> getODataList(byte[] bytes) {
        List<IDayOEntity> oEntityList = new ArrayList<>();
        String date = DevBaseDataUtils.getDateBean(new byte[]{bytes[0], bytes[1]}).getFormatDate();
        // Bytes 0, 1 and 3 are read without a length check, so the packet must be at least 4 bytes
        // long.
        int count = BleUtil.byte2IntLR(bytes[3]);
        for (int i = 0; i < count; i++) {
            IDayOEntity iDayOEntity = new IDayOEntity();
            byte[] value = new byte[8];
            int startIndex = 4 + i * 8;
            // A record that would extend past the array end is dropped, so fewer than count
            // entries may come back.
            if (startIndex <= bytes.length - value.length) {
                System.arraycopy(bytes, startIndex, value, 0, value.length);
                // 时间偏移，以秒为单位
                int timeOffset = BleUtil.byte2IntLR(value[0], value[1], value[2], value[3]);
                String dateStr = date;
                // Offset 45296 seconds, for example, becomes 12:34:56 after the date.
                dateStr += " " + String.format("%02d", (timeOffset / 3600)) + ":" +
                        String.format("%02d", ((timeOffset / 60) % 60)) + ":" +
                        String.format("%02d", timeOffset % 60);
                int type = BleUtil.byte2IntLR(value[4]);
                iDayOEntity.setDateTimeStr(dateStr);
                iDayOEntity.setType(type);
                // The record holds a 4-byte offset, a type in byte 4 and a count in byte 7; bytes
                // 5 and 6 are ignored.
                iDayOEntity.setCount(BleUtil.byte2IntLR(value[7]));
                oEntityList.add(iDayOEntity);
            }
        }
        return oEntityList;
    }
}
