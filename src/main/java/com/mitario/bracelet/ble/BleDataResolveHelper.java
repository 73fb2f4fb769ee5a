/*
 * Receives parsed health readings from the bracelet library through one HealthCallback, turns each
 * batch into the app's database entities for the current user, stores them and announces the
 * result. registerResolveCallback and unRegisterResolveCallback add and remove the same callback
 * instance with HealthHelper, so removal matches what was added. Most handlers build a dataId of
 * the form time + "_" + userId and mark rows unsynced before saving. They then tell DataSyncHelper
 * which data type arrived, and for temperature, heart rate, blood pressure and oxygen they pass
 * the batch's first record to that type's measurement helper.
 */
package com.mitario.bracelet.ble;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ys.module.log.LogUtils;
import com.selviro.yykjble.ble.health.blood.IDayBloodEntity;
import com.selviro.yykjble.ble.health.hr.IDayHrEntity;
import com.selviro.yykjble.ble.health.otwo.IDayOEntity;
import com.selviro.yykjble.ble.health.sleep.IDayMinuteSleepEntity;
import com.selviro.yykjble.ble.health.sleep.IDaySleepEntity;
import com.selviro.yykjble.ble.health.step.IDayMinuteStepEntity;
import com.selviro.yykjble.ble.health.step.IDayStepEntity;
import com.selviro.yykjble.ble.health.step.StepBean;
import com.selviro.yykjble.ble.health.temp.IDayTempEntity;
import com.selviro.yykjble.ble.health.util.HealthCallback;
import com.selviro.yykjble.ble.health.util.HealthHelper;
import com.mitario.bracelet.databaseMoudle.blood.BloodMeasureDataHelper;
import com.mitario.bracelet.databaseMoudle.blood.BloodServiceImpl;
import com.mitario.bracelet.databaseMoudle.blood.DayBloodEntity;
import com.mitario.bracelet.databaseMoudle.hr.DayHrEntity;
import com.mitario.bracelet.databaseMoudle.hr.HrMeasureDataHelper;
import com.mitario.bracelet.databaseMoudle.hr.HrServiceImpl;
import com.mitario.bracelet.databaseMoudle.ox.DayOxEntity;
import com.mitario.bracelet.databaseMoudle.ox.OxMeasureDataHelper;
import com.mitario.bracelet.databaseMoudle.ox.OxServiceImpl;
import com.mitario.bracelet.databaseMoudle.sleep.SleepSortUtil;
import com.mitario.bracelet.databaseMoudle.step.DayMinuteStepEntity;
import com.mitario.bracelet.databaseMoudle.step.DayStepEntity;
import com.mitario.bracelet.databaseMoudle.step.StepDataHelper;
import com.mitario.bracelet.databaseMoudle.step.StepServiceImpl;
import com.mitario.bracelet.databaseMoudle.temp.DayTempEntity;
import com.mitario.bracelet.databaseMoudle.temp.TempMeasureDataHelper;
import com.mitario.bracelet.databaseMoudle.temp.TempServiceImpl;
import com.mitario.bracelet.observerModule.DataSyncHelper;
import com.mitario.bracelet.utils.UserUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import npLog.nopointer.core.NpLog;

/**
 * 类描述：健康数据解析中转
 */
public class BleDataResolveHelper {


    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to reach it.
     */
    private static final BleDataResolveHelper ourInstance = new BleDataResolveHelper();

    public static BleDataResolveHelper getInstance() {
        return ourInstance;
    }

    private BleDataResolveHelper() {

    }

    /**
     * One callback object lives as long as the singleton, and unregistering depends on passing
     * this same reference back to HealthHelper.
     */
    private HealthCallback healthCallback = new HealthCallback() {
        @Override
        public void sleep(List<IDaySleepEntity> entity) {
            // Keyed by each day's date string, so a date repeated in the batch overwrites the
            // earlier day's minute list.
            HashMap<String, List<IDayMinuteSleepEntity>> datas = new HashMap<>();
            for (IDaySleepEntity sleepEntity : entity) {
                // Each day's minute detail arrives as a JSON array string and is parsed into
                // IDayMinuteSleepEntity objects.
                List<IDayMinuteSleepEntity> list = new Gson().fromJson(sleepEntity.getJsonDetails(), new TypeToken<List<IDayMinuteSleepEntity>>() {
                }.getType());
                datas.put(sleepEntity.getDate(), list);
            }

            // Sorting and storing the sleep data is handed to SleepSortUtil, and sleep sync
            // success is announced once that call returns.
            SleepSortUtil.handAllSleepData(SleepSortUtil.transDayMinuteSleepEntity(datas));
            DataSyncHelper.getInstance().notifySyncSuccess(DataSyncHelper.TYPE_SLEEP);
        }

        @Override
        public void realStep(IDayStepEntity entity) {
            // Today's date as a ten-character year-month-day string, the same form used as the day
            // key for stored step rows.
            String currentDateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            // Starts from today's stored row when one exists, so fields not overwritten below keep
            // their stored values; otherwise a fresh entity is used.
            DayStepEntity currentData = StepServiceImpl.getInstance().getDayDate(UserUtils.getUserId(), currentDateStr);
            if (currentData == null) {
                currentData = new DayStepEntity();
            }
            currentData.setDateStr(currentDateStr);
            currentData.setCalorie(entity.getCalorie());
            currentData.setSteps(entity.getSteps());
            currentData.setDistance(entity.getDistance());
            currentData.setUserId(UserUtils.getUserId());
            currentData.setAim(UserUtils.getAim());
            // Date + "_" + userId gives one id per user per day.
            currentData.setDataId(currentData.getDateStr() + "_" + currentData.getUserId());
            LogUtils.e("debug==一天的总步数数据，不需要保存，只显示用" + currentData.toString());
            NpLog.logAndSave("debug==一天的总步数数据" + currentData.toString());
            // The live totals only go to StepDataHelper listeners; this handler writes nothing to
            // the database.
            StepDataHelper.getInstance().notifyCurrentTotalData(currentData);

        }

        @Override
        public void step(StepBean bean) {
            List<IDayMinuteStepEntity> entityList = bean.getDayMinuteStepEntityList();
            List<DayMinuteStepEntity> saveList = new ArrayList<>();
            // Each device minute record becomes an unsynced DayMinuteStepEntity whose dataId is
            // its time + "_" + userId.
            for (IDayMinuteStepEntity entity : entityList) {
                DayMinuteStepEntity tempData = new DayMinuteStepEntity();
                tempData.setUserId(UserUtils.getUserId());
                tempData.setTime(entity.getTime());
                tempData.setTimeOffset(entity.getTimeOffset());
                tempData.setSteps(entity.getSteps());
                tempData.setMode(entity.getMode());
                tempData.setDuration(entity.getDuration());
                tempData.setDistance(entity.getDistance());
                tempData.setCalorie(entity.getCalorie());
                tempData.setSync(false);
                tempData.setDataId(tempData.getTime() + "_" + tempData.getUserId());
                saveList.add(tempData);
            }

            // The minute rows must be saved before totalDataByMinuteData runs, so that the day
            // total built from them includes this batch.
            StepServiceImpl.getInstance().saveDayMinuteStep(saveList);
            // bean.getTime() serves as the day's date string, both for the total query and for the
            // day row's dateStr and dataId.
            DayStepEntity data = StepServiceImpl.getInstance().totalDataByMinuteData(UserUtils.getUserId(), bean.getTime());
            data.setUserId(UserUtils.getUserId());
            data.setDateStr(bean.getTime());
            data.setDataId(data.getDateStr() + "_" + data.getUserId());
            data.setAim(UserUtils.getAim());
            data.setSync(false);
            LogUtils.e("天统计数据:" + new Gson().toJson(data));
            // Steps is held as a string. The day row is saved and STEP sync reported only when it
            // is non-empty and parses to a nonzero number, so a zero-step day keeps just its
            // minute rows. A non-numeric value makes Integer.valueOf throw NumberFormatException.
            if (!TextUtils.isEmpty(data.getSteps()) && Integer.valueOf(data.getSteps()) != 0) {
                StepServiceImpl.getInstance().saveDayStep(data);
                DataSyncHelper.getInstance().notifySyncSuccess(DataSyncHelper.TYPE_STEP);
            }
        }

        @Override
        public void temp(List<IDayTempEntity> entity) {
            List<DayTempEntity> data = new ArrayList<>();
            for (IDayTempEntity entityData : entity) {
                DayTempEntity dayTempEntity = new DayTempEntity();
                // The first ten characters of the date-time string become the day key; for
                // example, "yyyy-MM-dd HH:mm" yields "yyyy-MM-dd". A string shorter than ten
                // characters makes substring throw.
                dayTempEntity.setDateStr(entityData.getDateTimeStr().substring(0, 10));
                dayTempEntity.setTime(entityData.getDateTimeStr());
                dayTempEntity.setCount(entityData.getCount());
                dayTempEntity.setSync(false);
                dayTempEntity.setUserId(UserUtils.getUserId());
                dayTempEntity.setDataId(dayTempEntity.getTime() + "_" + dayTempEntity.getUserId());
                data.add(dayTempEntity);
            }
            // An empty batch saves nothing and sends no notification.
            if (data.size() > 0) {
                // The first element in the order received is what the temperature measurement
                // helper gets, and it is taken before the list is saved.
                DayTempEntity currentData = data.get(0);
                TempServiceImpl.getInstance().saveOrUpdate(data);
                DataSyncHelper.getInstance().notifySyncSuccess(DataSyncHelper.TYPE_TEMP);
                TempMeasureDataHelper.getInstance().notify(currentData);
            }
        }

        @Override
        public void hr(List<IDayHrEntity> entity) {
            List<DayHrEntity> data = new ArrayList<>();
            for (IDayHrEntity entityData : entity) {
                DayHrEntity dayHr = new DayHrEntity();
                // Same day-key rule as temperature: the first ten characters of the timestamp.
                dayHr.setDateStr(entityData.getDateTimeStr().substring(0, 10));
                dayHr.setTime(entityData.getDateTimeStr());
                dayHr.setCount(entityData.getCount());
                dayHr.setType(entityData.getType());
                dayHr.setSync(false);
                dayHr.setUserId(UserUtils.getUserId());
                dayHr.setDataId(dayHr.getTime() + "_" + dayHr.getUserId());
                data.add(dayHr);
            }

            // Same flow as temperature: save the whole list, report HR sync, then push the first
            // record to HrMeasureDataHelper.
            if (data.size() > 0) {
                DayHrEntity currentData = data.get(0);
                HrServiceImpl.getInstance().saveOrUpdate(data);
                DataSyncHelper.getInstance().notifySyncSuccess(DataSyncHelper.TYPE_HR);
                HrMeasureDataHelper.getInstance().notify(currentData);
            }
        }

        @Override
        public void blood(List<IDayBloodEntity> entity) {
            List<DayBloodEntity> data = new ArrayList<>();
            for (IDayBloodEntity entityData : entity) {
                DayBloodEntity dayBlood = new DayBloodEntity();
                // Blood pressure keeps only the full date-time string, with no separate day key,
                // and builds its dataId from it.
                dayBlood.setDateTimeStr(entityData.getDateTimeStr());
                dayBlood.setBpL(entityData.getBpL());
                dayBlood.setBpH(entityData.getBpH());
                dayBlood.setSync(false);
                dayBlood.setUserId(UserUtils.getUserId());
                dayBlood.setDataId(dayBlood.getDateTimeStr() + "_" + dayBlood.getUserId());
                data.add(dayBlood);
            }
            if (data.size() > 0) {
                DayBloodEntity currentData = data.get(0);
                BloodServiceImpl.getInstance().saveOrUpdate(data);
                DataSyncHelper.getInstance().notifySyncSuccess(DataSyncHelper.TYPE_BLOOD);
                BloodMeasureDataHelper.getInstance().notify(currentData);
            }
            // These logs run even for an empty batch, which prints an empty JSON array.
            LogUtils.e("debug==血压数据" + new Gson().toJson(data));
            NpLog.logAndSave("debug==血压数据" + new Gson().toJson(data));
        }

        @Override
        public void o(List<IDayOEntity> entity) {
            List<DayOxEntity> data = new ArrayList<>();
            for (IDayOEntity entityData : entity) {
                DayOxEntity dayOx = new DayOxEntity();
                // Oxygen follows the heart-rate pattern: a day key from the first ten characters,
                // plus the full time, count and type.
                dayOx.setDateStr(entityData.getDateTimeStr().substring(0, 10));
                dayOx.setTime(entityData.getDateTimeStr());
                dayOx.setCount(entityData.getCount());
                dayOx.setType(entityData.getType());
                dayOx.setSync(false);
                dayOx.setUserId(UserUtils.getUserId());
                dayOx.setDataId(dayOx.getTime() + "_" + dayOx.getUserId());
                data.add(dayOx);
            }

            // Only a non-empty batch is saved, reported as OX sync and passed on as its first
            // record to OxMeasureDataHelper.
            if (data.size() > 0) {
                DayOxEntity currentData = data.get(0);
                OxServiceImpl.getInstance().saveOrUpdate(data);
                DataSyncHelper.getInstance().notifySyncSuccess(DataSyncHelper.TYPE_OX);
                OxMeasureDataHelper.getInstance().notify(currentData);
            }
        }
    };


    /**
     * Nothing in this class is stored or announced until this has been called, because every
     * handler is reached only through the registered callback.
     */
    public void registerResolveCallback() {
        HealthHelper.addHealthCallback(healthCallback);
    }

    /**
     * Removes the same instance that registerResolveCallback added, which stops further saves and
     * notifications from this class.
     */
    public void unRegisterResolveCallback() {
        HealthHelper.removeHealthCallback(healthCallback);
    }
}
