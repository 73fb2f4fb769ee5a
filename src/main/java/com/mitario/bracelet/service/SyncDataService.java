/*
 * Runs a sync pass each time the service is started: it loads the signed-in user from shared
 * preferences, then looks up that user's newest stored step, sleep and heart-rate records, then
 * checks the local sport records that have not been synced. Every lookup dereferences the shared
 * userInfoDTO, so the user is loaded in onCreate, onBind and onStartCommand. The sport download
 * step is reached only when no unsynced sport records remain.
 */
package com.mitario.bracelet.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.ys.module.log.LogUtils;
import com.mitario.bracelet.databaseMoudle.hr.DayHrEntity;
import com.mitario.bracelet.databaseMoudle.hr.HrServiceImpl;
import com.mitario.bracelet.databaseMoudle.sleep.DaySleepEntity;
import com.mitario.bracelet.databaseMoudle.sleep.SleepServiceImpl;
import com.mitario.bracelet.databaseMoudle.sport.SportDetailEntity;
import com.mitario.bracelet.databaseMoudle.sport.SportServiceImpl;
import com.mitario.bracelet.databaseMoudle.step.DayStepEntity;
import com.mitario.bracelet.databaseMoudle.step.StepServiceImpl;
import com.mitario.bracelet.sharedpreferences.SharePreferenceUser;
import com.mitario.bracelet.sharedpreferences.UserInfoDTO;
import com.mitario.bracelet.utils.UserUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 描述:同步数据service
 */
public class SyncDataService extends Service {


    private ExecutorService cachedThreadPool = Executors.newFixedThreadPool(20);
    UserInfoDTO userInfoDTO = null;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        initUser();
        return null;
    }

    /**
     * Reloads the user only while none is held or its id is empty, so a login saved after the
     * service started is picked up on the next start. readShareMember never returns null, so
     * userInfoDTO is non-null after this call.
     */
    private void initUser() {
        if (userInfoDTO == null || TextUtils.isEmpty(userInfoDTO.getUsrId())) {
            userInfoDTO = SharePreferenceUser.readShareMember(this);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initUser();

    }

    /**
     * The steps run in this order on the main thread. initUser comes first because each lookup
     * reads the user id.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        initUser();
        downStepData();
        downSleepData();
        downHrData();
        uploadSportData();
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * 步数
     */
    private StepServiceImpl stepService = StepServiceImpl.getInstance();

    /**
     * Takes the first ten characters of the newest step record's date string, the length of a
     * yyyy-MM-dd day, alongside today's date in that same pattern. substring throws if the stored
     * string is shorter than ten characters.
     */
    private void downStepData() {
        DayStepEntity step = stepService.getLastStep(userInfoDTO.getUsrId());
        if (step != null) {
            step.getDateStr().substring(0, 10);
        }
        new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * 睡眠
     */
    private SleepServiceImpl sleepService = SleepServiceImpl.getInstance();

    /**
     * Same steps as downStepData, applied to the newest sleep record's date.
     */
    private void downSleepData() {
        DaySleepEntity sleep = sleepService.getLastSleep(userInfoDTO.getUsrId());
        if (sleep != null) {
            sleep.getDate().substring(0, 10);
        }
        new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * 心率
     */
    private HrServiceImpl hrService = HrServiceImpl.getInstance();

    /**
     * Same steps as downStepData, applied to the newest heart-rate record's date string.
     */
    private void downHrData() {
        DayHrEntity hr = hrService.findLast(userInfoDTO.getUsrId());
        if (hr != null) {
            hr.getDateStr().substring(0, 10);
        }
        new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * 运动记录
     */
    private void uploadSportData() {
        // The user id here comes from UserUtils, not from the held userInfoDTO. A null list and an
        // empty list both count as nothing pending.
        List<SportDetailEntity> sportDetailEntityList = SportServiceImpl.getInstance().getAllNotSyncSportDataList(UserUtils.getUserId());
        // Serializes the whole list into the log line; Gson writes the text null for a null list.
        LogUtils.e("数据没有同步的运动数据:" + new Gson().toJson(sportDetailEntityList));
        if (sportDetailEntityList != null && sportDetailEntityList.size() > 0) {
            for (SportDetailEntity sport : sportDetailEntityList) {
                sport.getDataId();
            }

        } else {
            LogUtils.e("没有未同步的运动数据");
            downloadSportData();
        }
    }

    private void downloadSportData() {
    }
}
