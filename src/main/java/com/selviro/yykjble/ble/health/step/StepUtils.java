/*
 * Decodes step packets from the device into step entities. getSportBy15Minute reads a two-byte
 * date, a record count at byte 3 and then fixed 8-byte records, and builds one segment entity per
 * complete record. getTotalStepData reads running totals at fixed offsets and dates them with the
 * phone's own clock. Both return new objects and keep no state between calls.
 */
package com.selviro.yykjble.ble.health.step;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selviro.yykjble.ble.health.DevBaseDataUtils;
import com.selviro.yykjble.ble.health.DevDateBean;
import com.selviro.yykjble.log.LogUtils;
import com.selviro.yykjble.utils.BleUtil;
import com.selviro.yykjble.utils.DateUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StepUtils {
    /**
     * Captures the generic List<IDayMinuteStepEntity> type so Gson can turn JSON back into that
     * list.
     */
    public static Type type = new TypeToken<List<IDayMinuteStepEntity>>() {
    }.getType();

    /**
     * Expects the date in bytes 0-1 and the record count in byte 3; byte 2 is not read, and
     * records start at offset 4.
     */
    public static StepBean getSportBy15Minute(byte[] sportMinute) {
        LogUtils.e("计步历史数据==>" + BleUtil.byte2HexStr(sportMinute));
        StepBean bean = new StepBean();
        DevDateBean dateBean = DevBaseDataUtils.getDateBean(new byte[]{sportMinute[0], sportMinute[1]});
        bean.setTime(dateBean.getFormatDate());
        //记录数据条数：单位条数（一条记录8bytes）
        List<IDayMinuteStepEntity> dayMinuteStepEntityList = new ArrayList<>();
        int itemCount = BleUtil.byte2IntLR(sportMinute[3]);
        LogUtils.e("计步itemCount==>" + itemCount);
        for (int i = 0; i < itemCount; i++) {
            IDayMinuteStepEntity dayMinuteStepEntity = new IDayMinuteStepEntity();
            byte[] copy = new byte[8];/** 每条数据 8 bytes*/
            // 剩余数据不足一条时跳过
            if (4 + i * 8 > (sportMinute.length - copy.length)) {
                continue;
            }
            System.arraycopy(sportMinute, 4 + i * 8, copy, 0, copy.length);
            int stepsAndDuration = BleUtil.byte2IntLR(copy[0], copy[1]);
            // The upper 12 bits hold steps and the low 4 bits hold duration; 0x0123 gives steps
            // 0x012 = 18 and duration 3.
            int steps = (stepsAndDuration & 0xFFF0) >> 4;
            int duration = stepsAndDuration & 0x0F;
            int distance = BleUtil.byte2IntLR(copy[2], copy[3]);
            int calorieAndTimeAndActMode = BleUtil.byte2IntLR(copy[4], copy[5], copy[6], copy[7]);
            // The 32-bit word packs an 11-bit slot offset in bits 21-31, a 2-bit mode in bits
            // 19-20 and a 19-bit calorie value in bits 0-18.
            int timeOffset = (calorieAndTimeAndActMode & 0xFFE00000) >> 21;
            int mode = (calorieAndTimeAndActMode & 0x180000) >> 19;
            dayMinuteStepEntity.setSteps(steps);
            dayMinuteStepEntity.setDuration(duration);
            dayMinuteStepEntity.setDistance(distance);
            dayMinuteStepEntity.setTimeOffset(timeOffset);
            dayMinuteStepEntity.setMode(mode);
            dayMinuteStepEntity.setTime(dateBean.getFormatDate() + " " + DevBaseDataUtils.getTimeByOffset15Minute(timeOffset));
            dayMinuteStepEntity.setCalorie(calorieAndTimeAndActMode & 0x7FFFF);

            dayMinuteStepEntityList.add(dayMinuteStepEntity);
        }
        // Only the date is set on the day entity; steps, distance and calorie stay unset for
        // history packets.
        IDayStepEntity dayStepEntity = new IDayStepEntity();
        dayStepEntity.setDateStr(dateBean.getFormatDate());
        LogUtils.e("天统计数据:" + new Gson().toJson(dayStepEntity));

        bean.setDayStepEntity(dayStepEntity);
        bean.setDayMinuteStepEntityList(dayMinuteStepEntityList);
        return bean;
    }


    /** 总计步：步数索引从[2]到[5]，距离从[6]到[9]，卡路里[10]、[11]，日期为手机当前时间
     */
    public static IDayStepEntity getTotalStepData(byte[] total) {
        IDayStepEntity dayStepEntity = new IDayStepEntity();
        // The date comes from the phone's clock at decode time, not from the packet.
        dayStepEntity.setDateStr(DateUtils.yyyyMMddSmp.format(new Date()));
        dayStepEntity.setSteps(BleUtil.byte2IntLR(total[2], total[3], total[4], total[5]) + "");
        dayStepEntity.setDistance(BleUtil.byte2IntLR(total[6], total[7], total[8], total[9]) + "");
        dayStepEntity.setCalorie(BleUtil.byte2IntLR(total[10], total[11]) + "");
        return dayStepEntity;
    }

}
