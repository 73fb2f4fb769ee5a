/*
 * Parses one framed data packet from the bracelet and stores its contents. It checks the header
 * and length field, copies the payload that starts at byte 8, and switches on the type byte at
 * index 5. Step, heart-rate, blood-pressure and temperature packets are parsed, saved through
 * their service singletons, and announced to DataSyncHelper and the matching observer helper.
 * Sleep packets go to SleepUtils. Some types only move NotifyOrWriteUtils.dataType between the
 * sync phases.
 */
package com.mitario.bracelet.ble;

import android.os.Handler;

import com.google.gson.Gson;
import com.ys.module.log.LogUtils;
import com.mitario.bracelet.ble.bean.DevBaseDataUtils;
import com.mitario.bracelet.ble.enums.DataType;
import com.mitario.bracelet.ble.utils.NotifyOrWriteUtils;
import com.mitario.bracelet.databaseMoudle.blood.BloodMeasureDataHelper;
import com.mitario.bracelet.databaseMoudle.blood.BloodServiceImpl;
import com.mitario.bracelet.databaseMoudle.blood.DayBloodEntity;
import com.mitario.bracelet.databaseMoudle.hr.DayHrEntity;
import com.mitario.bracelet.databaseMoudle.hr.HrMeasureDataHelper;
import com.mitario.bracelet.databaseMoudle.hr.HrServiceImpl;
import com.mitario.bracelet.databaseMoudle.hr.HrUtils;
import com.mitario.bracelet.databaseMoudle.sleep.SleepUtils;
import com.mitario.bracelet.databaseMoudle.step.DayStepEntity;
import com.mitario.bracelet.databaseMoudle.step.StepBean;
import com.mitario.bracelet.databaseMoudle.step.StepDataHelper;
import com.mitario.bracelet.databaseMoudle.step.StepServiceImpl;
import com.mitario.bracelet.databaseMoudle.step.StepUtils;
import com.mitario.bracelet.databaseMoudle.temp.DayTempEntity;
import com.mitario.bracelet.databaseMoudle.temp.TempMeasureDataHelper;
import com.mitario.bracelet.databaseMoudle.temp.TempServiceImpl;
import com.mitario.bracelet.databaseMoudle.temp.TempUtils;
import com.mitario.bracelet.observerModule.DataSyncHelper;
import com.mitario.bracelet.utils.BleUtil;
import com.mitario.bracelet.utils.UserUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import npLog.nopointer.core.NpLog;

/**
 * 数据处理工具类
 * 步数，睡眠，心率，血压，体温数据
 *
 */

public class HealthUtils {

    /**
     * Fetched once when the class loads and shared by every call.
     */
    private static StepDataHelper sportDataHelper = StepDataHelper.getInstance();

    public static void analusis(byte[] dataOrigin) {
        LogUtils.e("debug==运动数据==>" + BleUtil.byte2HexStr(dataOrigin));
        // Eight bytes is the fixed header size, so a shorter array cannot hold a type byte or a
        // payload.
        if (dataOrigin == null || dataOrigin.length < 8) {
            NpLog.eAndSave("接收到错误的数据：" + BleUtil.byte2HexStr(dataOrigin));
            return;
        }
        // Bytes 1–2 hold the same field that IssuedUtil fills with total length minus 3, so the
        // value counts from byte 3. Subtracting the five header bytes 3–7 leaves the payload size.
        // For example, a 20-byte packet carries 17, giving 12 payload bytes at indexes 8–19.
        int totalLength = BleUtil.byte2IntLR(dataOrigin[1], dataOrigin[2]);//数据长度
        // A value below 5 would give a negative array size. A value above what the array holds
        // would overrun it. Extra trailing bytes are allowed and ignored.
        if (totalLength < 5 || totalLength - 5 > dataOrigin.length - 8) {
            NpLog.eAndSave("接收到错误的数据：" + BleUtil.byte2HexStr(dataOrigin));
            return;
        }
        byte[] realData = new byte[totalLength - 5];
        System.arraycopy(dataOrigin, 8, realData, 0, realData.length);
        int dataType = (dataOrigin[5] & 0xFF);//数据类型
            // A type not listed below falls through the switch and is silently dropped.
            switch (dataType) {
                case 0X02:
                    // Payload of 15-minute step buckets. Both the day total and the per-minute
                    // list come from the parsed bean.
                    StepBean sportBy15Minute = StepUtils.getSportBy15Minute(realData);
                    StepServiceImpl.getInstance().saveDayStep(sportBy15Minute.getDayStepEntity());
                    StepServiceImpl.getInstance().saveDayMinuteStep(sportBy15Minute.getDayMinuteStepEntityList());
                    DataSyncHelper.getInstance().notifySyncSuccess(DataSyncHelper.TYPE_STEP);
                    LogUtils.e("debug==15分钟的数据:" + new Gson().toJson(sportBy15Minute));
                    NpLog.eAndSave("debug==15分钟的数据:" + new Gson().toJson(sportBy15Minute));
                    break;
                case 0X03:
                    LogUtils.e("debug==睡眠数据==>" + BleUtil.byte2HexStr(realData));
                    NpLog.eAndSave("debug==睡眠原始数据==>"+BleUtil.byte2HexStr(dataOrigin));
                    // Sleep packets are only handed over here. The collected sleep data is
                    // processed in the 0x08 and 0x10 cases by handAllSleepData.
                    SleepUtils.receiveSleepData(realData);
                    break;
                case 0X04:
                    List<DayHrEntity> hrDataList = HrUtils.getHrDataList(realData);
                    if (null != hrDataList && hrDataList.size() > 0) {
                        LogUtils.e("debug==心率数据" + new Gson().toJson(hrDataList));
                    }
                    // Logged even when the list is null or empty. Gson writes a null list as
                    // "null".
                    NpLog.eAndSave("debug==心率数据" + new Gson().toJson(hrDataList));
                    if (null != hrDataList && hrDataList.size() > 0) {
                        // The first element is the one pushed to live observers. The whole list is
                        // saved.
                        DayHrEntity myLastHrEntity = hrDataList.get(0);
                        HrServiceImpl.getInstance().saveOrUpdate(hrDataList);
                        DataSyncHelper.getInstance().notifySyncSuccess(DataSyncHelper.TYPE_HR);
                        HrMeasureDataHelper.getInstance().notify(myLastHrEntity);
                    }
                    break;
                case 0X05:
                    // Handled like heart rate: only a non-empty list is saved and announced, and
                    // its first entry is notified.
                    List<DayBloodEntity> bloodList = DevBaseDataUtils.getBloodBean(realData);
                    if (null != bloodList && bloodList.size() > 0) {
                        DayBloodEntity entity = bloodList.get(0);
                        BloodServiceImpl.getInstance().saveOrUpdate(bloodList);
                        DataSyncHelper.getInstance().notifySyncSuccess(DataSyncHelper.TYPE_BLOOD);
                        BloodMeasureDataHelper.getInstance().notify(entity);
                    }
                    LogUtils.e("debug==血压数据" + new Gson().toJson(bloodList));
                    NpLog.eAndSave("debug==血压数据" + new Gson().toJson(bloodList));
                    break;
                case 0X07:
                    // Marks the start of the sport-history phase. The payload is not read.
                    NotifyOrWriteUtils.dataType = DataType.SYNCHRONOUS_SPORT;
                    break;
                case 0X08:
                    //同步历史记录结束
                    NotifyOrWriteUtils.dataType = DataType.GENERAL;
                    SleepUtils.handAllSleepData();
                    break;
                case 0X09:
                    SleepUtils.receiveTotalSleepData(realData);
                    break;
                case 0X0C:
                    // Twelve bytes is the minimum this case accepts for a daily-total packet. The
                    // return ends the method, which here has the same effect as break.
                    if (realData.length < 12) {
                        NpLog.eAndSave("接收到错误的计步数据：" + BleUtil.byte2HexStr(realData));
                        return;
                    }
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    // Today's key comes from the phone's clock in yyyy-MM-dd form, not from the
                    // packet.
                    String time = dateFormat.format(new Date());
                    DayStepEntity dayStepEntityDb = StepServiceImpl.getInstance().getDayDate(UserUtils.getUserId(), time);

                    DayStepEntity dayStepEntity = StepUtils.getTotalStepData(realData);

                    // A new day uses the parsed entity as-is. An existing row keeps its other
                    // fields and takes only the calorie, step and distance values, plus a dataId
                    // of the form <date>_<userId>.
                    if (dayStepEntityDb == null) {
                        dayStepEntityDb = dayStepEntity;
                    } else {
                        dayStepEntityDb.setCalorie(dayStepEntity.getCalorie());
                        dayStepEntityDb.setDataId(time + "_" + UserUtils.getUserId());
                        dayStepEntityDb.setSteps(dayStepEntity.getSteps());
                        dayStepEntityDb.setDistance(dayStepEntity.getDistance());
                    }
                    dayStepEntityDb.setUserId(UserUtils.getUserId());
                    dayStepEntityDb.setAim(UserUtils.getAim());
                    LogUtils.e("debug==一天的总步数数据，不需要保存，只显示用" + dayStepEntityDb.toString());
                    NpLog.eAndSave("debug==一天的总步数数据" + dayStepEntityDb.toString());
                    // The merged row is saved and then pushed to the current-total observer.
                    StepServiceImpl.getInstance().saveDayStep(dayStepEntityDb);
                    sportDataHelper.notifyCurrentTotalData(dayStepEntityDb);
                    break;
                case 0X0A:
                    // Handled like heart rate: the list is saved and announced only when it is
                    // non-empty.
                    List<DayTempEntity> tempData = TempUtils.getTempDataList(realData);
                    if (null != tempData && tempData.size() > 0) {
                        LogUtils.e("debug==体温数据" + new Gson().toJson(tempData));
                    }
                    NpLog.eAndSave("debug==体温数据" + new Gson().toJson(tempData));
                    if (null != tempData && tempData.size() > 0) {
                        DayTempEntity myLastTempEntity = tempData.get(0);
                        TempServiceImpl.getInstance().saveOrUpdate(tempData);
                        DataSyncHelper.getInstance().notifySyncSuccess(DataSyncHelper.TYPE_TEMP);
                        TempMeasureDataHelper.getInstance().notify(myLastTempEntity);
                    }
                    break;
                case 0x10:
                    // Finishes sleep processing and returns to GENERAL mode before the settings
                    // request is queued.
                    SleepUtils.handAllSleepData();
                    NotifyOrWriteUtils.dataType = DataType.GENERAL;
                    // new Handler() binds to the calling thread's Looper. After 1000 ms the
                    // settings request with argument 4 is written through NotifyOrWriteUtils.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            NotifyOrWriteUtils.writeData(null, SettingReadUtils.requsetSettingInfo((byte) 4));
                        }
                    }, 1000);
                    break;
            }

    }
}
