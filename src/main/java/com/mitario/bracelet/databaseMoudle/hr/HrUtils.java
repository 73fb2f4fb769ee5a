/*
 * Turns a day's heart-rate packet into a list of DayHrEntity rows, one for each 8-byte record. It
 * uses the date from the packet header, the current user id, and the record's seconds-of-day time.
 */
package com.mitario.bracelet.databaseMoudle.hr;

import com.mitario.bracelet.ble.bean.DevBaseDataUtils;
import com.mitario.bracelet.utils.BleUtil;
import com.mitario.bracelet.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class HrUtils {
    private HrUtils(){}

    public static List<DayHrEntity> getHrDataList(byte[] resData) {
        List<DayHrEntity> list = new ArrayList<>();
        String date = DevBaseDataUtils.getDateBean(new byte[]{resData[0], resData[1]}).getFormatDate();
        // Byte 3 gives the record count, and records start at offset 4, so the array must hold at
        // least 4 + 8 × count bytes or arraycopy throws. A count of zero returns an empty list.
        int count = BleUtil.byte2IntLR(resData[3]);
        for (int i = 0; i < count; i++) {
            DayHrEntity dayHr = new DayHrEntity();
            dayHr.setDateStr(date);
            byte[] timeByte = new byte[8];
            System.arraycopy(resData, 4 + i * 8, timeByte, 0, timeByte.length);
            // seconds since the start of the day
            int time = BleUtil.byte2IntLR(timeByte[0], timeByte[1], timeByte[2], timeByte[3]);
            // Seconds become HH:mm:ss after the date; for example, 3725 gives 01:02:05. Values of
            // 86400 or more give an hour past 23.
            dayHr.setTime(new StringBuilder(date)
                    .append(" " + String.format("%02d", time / 3600))
                    .append(":").append(String.format("%02d", (time / 60 % 60)))
                    .append(":").append(String.format("%02d", (time % 60))).toString());
            dayHr.setUserId(UserUtils.getUserId());
            // Of each 8-byte record, bytes 4 and 7 are read; bytes 5 and 6 are skipped.
            dayHr.setType(BleUtil.byte2IntLR(timeByte[4]));
            dayHr.setCount(BleUtil.byte2IntLR(timeByte[7]));
            // The id joins the formatted time and the user id, so two records with the same second
            // for the same user get the same id.
            dayHr.setDataId(dayHr.getTime() + "_" + UserUtils.getUserId());
            list.add(dayHr);
        }
        return list;
    }
}
