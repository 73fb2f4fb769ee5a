/*
 * Decodes one framed health packet and routes its body, chosen by the command byte, to a
 * per-metric parser and then to a HealthUtil notification. A history sync is bracketed by start
 * and end commands that switch the shared NotifyOrWriteUtils.dataType. While it is
 * SYNCHRONOUS_SPORT, sleep chunks are only buffered in SleepUtils. The end command flushes them,
 * restores GENERAL, and triggers follow-up setting and step requests.
 */
package com.selviro.yykjble.ble.health;

import android.os.Handler;

import com.google.gson.Gson;
import com.selviro.yykjble.BasicSetInfo;
import com.selviro.yykjble.ble.enums.DataType;
import com.selviro.yykjble.ble.health.blood.BloodUtils;
import com.selviro.yykjble.ble.health.hr.HrUtils;
import com.selviro.yykjble.ble.health.otwo.OUtils;
import com.selviro.yykjble.ble.health.sleep.SleepUtils;
import com.selviro.yykjble.ble.health.step.IDayStepEntity;
import com.selviro.yykjble.ble.health.step.StepBean;
import com.selviro.yykjble.ble.health.step.StepUtils;
import com.selviro.yykjble.ble.health.temp.TempUtils;
import com.selviro.yykjble.ble.health.util.HealthUtil;
import com.selviro.yykjble.ble.send.SportIssuedUtil;
import com.selviro.yykjble.ble.send.helper.SettingHelper;
import com.selviro.yykjble.ble.utils.NotifyOrWriteUtils;
import com.selviro.yykjble.ble.utils.SettingReadUtils;
import com.selviro.yykjble.log.LogUtils;
import com.selviro.yykjble.utils.BleUtil;
import com.selviro.yykjble.utils.BleUtils;
import com.selviro.yykjble.utils.FileWriteUtils;

import java.util.List;

//*****************************************************************************
//
// @File       HealthUtils.java
// @Description
// 健康数据解析类
//
//*****************************************************************************
public class HealthUtils {
    /**
     * Expects an eight-byte header with the command at index 5 and the body from index 8. Short or
     * inconsistent frames are logged and dropped, and unknown commands do nothing.
     */
    public static void analusis(byte[] packet) {
        LogUtils.e("debug==运动数据==>" + BleUtils.toHexString(packet));
//         数据正文
        if (packet.length < 8) {
            LogUtils.e("接收到错误的运动数据：" + BleUtils.toHexString(packet));
            return;
        }
        // The length field in bytes 1 and 2 counts five bytes more than the body, so a field value
        // of 5 means an empty body.
        int bodyLength = (BleUtil.byte2IntLR(packet[1], packet[2])) - 5;
        // Rejects negative lengths and bodies that would read past the packet end; any bytes after
        // the body are ignored.
        if (bodyLength < 0 || bodyLength > packet.length - 8) {
            LogUtils.e("接收到错误的运动数据：" + BleUtils.toHexString(packet));
            return;
        }
        byte[] data_body = new byte[bodyLength];
        // 数组拷贝 8为数据体起始位置
        System.arraycopy(packet, 8, data_body, 0, data_body.length);
        switch (packet[5] & 0xff) {
            // 0x02	15分钟计步数据
            case SportIssuedUtil.KEY_SYNC_STEP_HISTORY:
                StepBean stepBy15Minute = StepUtils.getSportBy15Minute(data_body);
                LogUtils.e("debug==15分钟的数据:" + new Gson().toJson(stepBy15Minute));
                HealthUtil.stepNotify(stepBy15Minute);
                break;
            // 0x03	睡眠数据
            case SportIssuedUtil.KEY_SYNC_SLEEP_HISTORY:
                LogUtils.e("debug==睡眠数据==>" + BleUtils.toHexString(data_body));
                FileWriteUtils.initWrite("debug==睡眠原始数据==>" + BleUtils.toHexString(packet), "sleep");
                SleepUtils.receiveSleepData(data_body);
                // During a history sync, sleep chunks keep accumulating in SleepUtils' buffer and
                // are delivered together on the end command. Otherwise each chunk is delivered and
                // the buffer is cleared at once.
                if (NotifyOrWriteUtils.dataType != DataType.SYNCHRONOUS_SPORT) {
                    HealthUtil.sleepNotify(SleepUtils.handAllSleepData());
                    SleepUtils.clearBuffer();
                }
                break;
            // 0x04	心率数据
            case SportIssuedUtil.KEY_SYNC_HEART_HISTORY:
                List list = HrUtils.getHrDataList(data_body);
                if (list != null && list.size() > 0)
                    LogUtils.e("debug==心率数据" + new Gson().toJson(list));
                // Listeners are notified only for a non-empty list; a null or empty result is
                // skipped. The temperature and oxygen branches follow the same rule.
                if (list != null && list.size() > 0)
                    HealthUtil.hrNotify(list);
                break;
            // 0x05	血压数据
            case SportIssuedUtil.KEY_SYNC_BLOOD_HISTORY:
                List blooList = BloodUtils.getBloodBean(data_body);
                // Unlike the other metrics, the blood list is logged even when empty, but
                // notification still needs at least one record.
                if (blooList != null && blooList.size() > 0)
                    HealthUtil.bloodNotify(blooList);
                LogUtils.e("debug==血压数据" + new Gson().toJson(blooList));
                break;
            // 0x0a	体温数据
            case 0x0a:
                List tempList = TempUtils.getTempDataList(data_body);
                if (tempList != null && tempList.size() > 0)
                    LogUtils.e("debug==体温数据" + new Gson().toJson(tempList));
                if (tempList != null && tempList.size() > 0)
                    HealthUtil.tempNotify(tempList);
                break;
            // 0x0e	血氧数据
            case 0x0e:
                List oList = OUtils.getODataList(data_body);
                if (oList != null && oList.size() > 0)
                    LogUtils.e("debug==血氧数据" + new Gson().toJson(oList));
                if (oList != null && oList.size() > 0)
                    HealthUtil.oNotify(oList);
                break;
            // 0x07	开始同步
            case SportIssuedUtil.KEY_HISTORY_START_UPDATE:
                // Marks the start of a history sync, which makes the sleep branch defer delivery
                // until the end command.
                NotifyOrWriteUtils.dataType = DataType.SYNCHRONOUS_SPORT;
                FileWriteUtils.initWrite("接收到历史数据开始同步状态:", "message");
                break;
            // 0x08	结束同步数据
            case SportIssuedUtil.KEY_HISTORY_END_UPDATE:
                NotifyOrWriteUtils.dataType = DataType.GENERAL;
                FileWriteUtils.initWrite("接收到历史数据结束同步状态:", "message");
                // Delivers the sleep chunks buffered during the sync, then clears the buffer so
                // the next sync starts empty.
                HealthUtil.sleepNotify(SleepUtils.handAllSleepData());
                SleepUtils.clearBuffer();
                SettingHelper.getInstance().requsetSettingInfo(SettingReadUtils.KEY_SETTING_INFO_READ_NOTIFY_REMIND);
                // The background-run flag is re-sent to the driver only when it is set.
                if (BasicSetInfo.getInstance().isBackRun) {
                    BasicSetInfo.getInstance().getGeneraDriver().backRun(BasicSetInfo.getInstance().isBackRun);
                }
                // Handler() binds to the calling thread's Looper, so this branch must run on a
                // thread that has one. The current-step request goes out three seconds after the
                // sync ends.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BasicSetInfo.getInstance().getGeneraDriver()
                                .curretStep();
                    }
                }, 3000);

                break;
            // 0x0c	实时步数返回数据
            case SportIssuedUtil.KEY_SYNC_REAL_TIME_STEP:
                // A real-time step body shorter than 12 bytes is dropped before StepUtils reads
                // it.
                if (data_body.length < 12) {
                    LogUtils.e("接收到错误的计步数据：" + BleUtil.byte2HexStr(data_body));
                    return;
                }
                IDayStepEntity stepData = StepUtils.getTotalStepData(data_body);
                LogUtils.e("debug==一天的总步数数据，不需要保存，只显示用" + stepData.toString());
                HealthUtil.realStepNotify(stepData);
                break;
        }
    }
}
