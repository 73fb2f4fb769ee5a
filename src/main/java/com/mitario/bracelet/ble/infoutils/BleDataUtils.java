/*
 * Holds the app-wide copy of bracelet settings in public static fields and fans device events out
 * to registered BleInfoCallback listeners. Screens register with addCallBack and leave with
 * removeCallBack; each set method loops over the set and calls the matching callback.
 * setSettingSuccess also drives a synchronization chain. Acknowledgement 10 writes the system time
 * in any mode. While NotifyOrWriteUtils.dataType is SYNCHRONOUS, acknowledgement 1 writes the
 * profile, 4 the step target, 3 the language, 21 the 24-hour format, and 26 requests real-time
 * steps and switches to SYNCHRONOUS_SPORT. init resets the settings and stored user, then notifies
 * listeners.
 */
package com.mitario.bracelet.ble.infoutils;

import com.ys.module.log.LogUtils;
import com.mitario.bracelet.MyApp;
import com.mitario.bracelet.ble.SettingIssuedUtils;
import com.mitario.bracelet.ble.SportIssuedUtil;
import com.mitario.bracelet.ble.bean.AlarmClockBean;
import com.mitario.bracelet.ble.bean.HeartAutoTestBean;
import com.mitario.bracelet.ble.bean.NotifyBean;
import com.mitario.bracelet.ble.bean.PowerLowerBean;
import com.mitario.bracelet.ble.bean.SedentaryRemindBean;
import com.mitario.bracelet.ble.callback.BleInfoCallback;
import com.mitario.bracelet.ble.enums.DataType;
import com.mitario.bracelet.ble.enums.DeviceContro;
import com.mitario.bracelet.ble.enums.SettingSuccess;
import com.mitario.bracelet.ble.utils.FindPhoneHeper;
import com.mitario.bracelet.ble.utils.NotifyOrWriteUtils;
import com.mitario.bracelet.databaseMoudle.sleep.SleepUtils;
import com.mitario.bracelet.sharedpreferences.SharePreferenceUser;
import com.mitario.bracelet.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import npLog.nopointer.core.NpLog;

public class BleDataUtils {
    /**
     * Every broadcast goes to each listener in this set. As a HashSet it ignores a second add of
     * an equal listener and iterates in no fixed order. A listener must not add or remove
     * listeners inside a callback, since changing a HashSet during a for-each loop throws
     * ConcurrentModificationException.
     */
    public static Set<BleInfoCallback> bleInfoSet = new HashSet<>();


    /**
     * Restores defaults, wipes the stored user through SharePreferenceUser.clearAll, then sends
     * callUserUpdate and settingInfo(0) to listeners. tempBean, unitValue and isC keep their
     * current values.
     */
    public static void init() {
        // clear() empties the list object held now, which after setAlarmClock is the caller's own
        // list, so every holder of that reference sees it emptied before a new list replaces it.
        alarmClockBeanList.clear();
        alarmClockBeanList = new ArrayList<>();
        remindBean = new SedentaryRemindBean();
        notifyBean = new NotifyBean();
        isVibration = true;
        isLeft = true;
        isSleep = true;
        isEnglish = false;
        // These match the field initializers below, so a reset gives the startup values.
        handBrightBean = new PowerLowerBean(0,8,0,22,0);
        sleepNonitringBean = new PowerLowerBean(1,22,0,12,0);
        DisturbModeBean = new PowerLowerBean(0,22,0,8,0);
        autoBean = new HeartAutoTestBean();
        SharePreferenceUser.clearAll(MyApp.getApplication());
        BleDataUtils.setUserUpdate();
        BleDataUtils.setType(0);
    }

    public static void addCallBack(BleInfoCallback bleInfoCallback) {
        bleInfoSet.add(bleInfoCallback);
    }

    public static void removeCallBack(BleInfoCallback bleInfoCallback) {
        bleInfoSet.remove(bleInfoCallback);
    }

    public static void setUserUpdate() {
        for (BleInfoCallback bleInfoCallback : bleInfoSet) {
            bleInfoCallback.callUserUpdate();
        }

    }

    /**
     * Latest alarm list; setAlarmClock stores the caller's list itself, not a copy.
     */
    public static List<AlarmClockBean> alarmClockBeanList = new ArrayList<>();

    /**
     * Replaces the stored list and hands that same list to every listener.
     */
    public static void setAlarmClock(List<AlarmClockBean> alarmClockBeans) {
        alarmClockBeanList = alarmClockBeans;
        for (BleInfoCallback bleInfoCallback : bleInfoSet) {
            bleInfoCallback.callAlarmclock(alarmClockBeanList);
        }

    }
    /**
     * Forwards type unchanged to each listener's settingInfo; init sends 0.
     */
    public static void setType(int type){
        for (BleInfoCallback bleInfoCallback : bleInfoSet) {
            bleInfoCallback.settingInfo(type);
        }
    }

    /**
     * The cached settings from here on are public and read or written directly by other classes;
     * init resets all but tempBean, unitValue and isC.
     */
    public static SedentaryRemindBean remindBean = new SedentaryRemindBean();

    public static NotifyBean notifyBean = new NotifyBean();

    public static boolean isVibration = true;
    public static boolean isLeft = true;
    public static boolean isSleep = true;
    public static boolean isEnglish = false;
    public static PowerLowerBean handBrightBean = new PowerLowerBean(0,8,0,22,0);
    public static PowerLowerBean sleepNonitringBean = new PowerLowerBean(1,22,0,12,0);
    public static PowerLowerBean DisturbModeBean = new PowerLowerBean(0,22,0,8,0);
    public static HeartAutoTestBean autoBean = new HeartAutoTestBean();
    public static HeartAutoTestBean tempBean = new HeartAutoTestBean();
    public static boolean unitValue = true;
    public static boolean isC = true;

    /**
     * Dispatches a control code from the device. Code 1 starts FindPhoneHeper.findPhone() and is
     * not passed on, so listeners never get DEVICE_FIND_TEL from this method. Every other code is
     * mapped with DeviceContro.getDeviceContro and sent to each listener.
     */
    public static void setDeviceContro(byte code) {
        // Masking gives 0..255: (byte)0x85 is -123 signed but becomes 133 here, which maps to
        // DEVICE_UNKNOW. The test below uses the signed byte, which is the same for 1.
        int me = code & 0xff;
        LogUtils.e("BleDataUtils"+",key:"+me);
        if (code == 1) {
            LogUtils.e("寻找手机");
            FindPhoneHeper.getInstance().findPhone();
        } else {
            for (BleInfoCallback bleInfoCallback : bleInfoSet) {
                bleInfoCallback.callDeviceContro(DeviceContro.getDeviceContro(me));
            }
        }

    }
    /**
     * Handles a device acknowledgement: id is the command id, and bb == 1 means success while any
     * other value means failure. The switch logs the id and, for some ids, writes the next command
     * of the chain. Afterwards every listener gets the SettingSuccess for the id, including ids
     * the switch only logs.
     */
    public static void setSettingSuccess(byte id,int bb){
        LogUtils.e("设置的commentId:"+(id & 0xff)+"设置状态"+(bb == 1));
        NpLog.eAndSave("设置的commentId:"+(id & 0xff)+"设置状态"+(bb == 1));
        // The switch runs on the signed byte, and every case label lies in 1..27; an id of 128 or
        // more arrives negative and lands in default.
        switch (id){
            case 1://参数确认
                LogUtils.e("状态：响应设置系统时钟");
                NpLog.eAndSave("状态：响应设置系统时钟");
                // Time acknowledged during sync: write the stored user profile next, answered by
                // case 4.
                if (NotifyOrWriteUtils.dataType == DataType.SYNCHRONOUS){
                    NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.setProfile(SharePreferenceUser.readShareMember(MyApp.getApplication())));
                }

                break;
            case 2://设置闹钟
                LogUtils.e("状态：响应设置闹钟");
                NpLog.eAndSave("状态：响应设置闹钟");
                break;
            case 3://设置用户目标步数
                LogUtils.e("状态：响应设置用户每日计步完成目标");
                NpLog.eAndSave("状态：响应设置用户每日计步完成目标");
                // Step target acknowledged during sync: write the app language next, answered by
                // case 21.
                if (NotifyOrWriteUtils.dataType == DataType.SYNCHRONOUS){
                    NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.setLanguage(LanguageUtil.getLanguage()));
                }

                break;
            case 4://设置profile
                LogUtils.e("状态：响应设置用户profile");
                NpLog.eAndSave("状态：响应设置用户profile");
                // Profile acknowledged during sync: write the stored daily step goal, answered by
                // case 3, and clear the sleep buffer.
                if (NotifyOrWriteUtils.dataType == DataType.SYNCHRONOUS){
                    NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.setSportTarget(SharePreferenceUser.readShareMember(MyApp.getApplication()).getAimStep().intValue()));
                    SleepUtils.clearBuffer();
                }
                break;
            case 5://设置久坐提醒
                LogUtils.e("状态：响应设置久坐提醒");
                NpLog.eAndSave("状态：响应设置久坐提醒");
                break;
            case 6://设置左右手配戴
                LogUtils.e("状态：响应设置左右手佩戴");
                NpLog.eAndSave("状态：响应设置左右手佩戴");
                break;
            case 7://设置通知提醒内容开关
                LogUtils.e("状态：响应设置通知提醒");
                NpLog.eAndSave("状态：响应设置通知提醒");
                break;
            case 8://设置基本设置（语言、显示、照相、心率、血压、睡眠监控，）
                LogUtils.e("状态：响应设置设置节电");
                NpLog.eAndSave("状态：响应设置设置节电");
                break;
            case 9://抬手亮屏
                LogUtils.e("状态：响应设置抬手亮屏");
                NpLog.eAndSave("状态：响应设置抬手亮屏");
                break;
            case 10://是否与手机匹配
                LogUtils.e("状态：响应设置是否开启配对");
                NpLog.eAndSave("状态：响应设置是否开启配对");
                // Pairing acknowledged: write the system time in any DataType, which starts the
                // chain that case 1 continues.
                NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.settingSysTime());
                break;
            case 11://手机查找手环
                LogUtils.e("状态：响应设置手机找手环命令");
                NpLog.eAndSave("状态：响应设置手机找手环命令");
                break;
            case 12://手机端启动手环自拍照功能
                LogUtils.e("状态：响应设置手机启动手环拍照功能");
                NpLog.eAndSave("状态：响应设置手机启动手环拍照功能");
                break;
            case 13://心率开启付关闭命令
                LogUtils.e("状态：响应设置心率开启与关闭控制命令");
                NpLog.eAndSave("状态：响应设置心率开启与关闭控制命令");
                break;
            case 14://血压开启与关闭命令
                LogUtils.e("状态：响应设置血压开启与关闭命令");
                NpLog.eAndSave("状态：响应设置血压开启与关闭命令");
                break;
            case 15://睡眠监控设置
                LogUtils.e("状态：响应设置睡眠开关设置");
                NpLog.eAndSave("状态：响应设置睡眠开关设置");
                break;
            case 17://开启关闭安卓推送
                LogUtils.e("状态：响应设置安卓手机来电推送");
                NpLog.eAndSave("状态：响应设置安卓手机来电推送");
                break;
            case 18://设置消息推送、来电通知
                LogUtils.e("状态：响应设置安卓手机消息推销（来电、短信、微信、QQ）");
                NpLog.eAndSave("状态：响应设置安卓手机消息推销（来电、短信、微信、QQ）");

                break;
            case 20://是否打开禁扰模式通知
                LogUtils.e("状态：响应设置勿扰模式");
                NpLog.eAndSave("状态：响应设置勿扰模式");
                break;
            case 21://设置中英文
                LogUtils.e("状态：响应设置语言设置");
                NpLog.eAndSave("状态：响应设置语言设置");
                // Language acknowledged during sync: write whether the clock uses 24-hour format.
                if (NotifyOrWriteUtils.dataType == DataType.SYNCHRONOUS){
                    NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.setSystem24(LanguageUtil.is24()));
                }




                break;
            case 22://设置自动心率测量
                LogUtils.e("状态：响应设置心率自动测量");
                NpLog.eAndSave("状态：响应设置心率自动测量");
                break;
            // Ends the chain by requesting real-time steps. The mode changes only after the write,
            // so a repeated 26 no longer requests steps and later acknowledgements stop chaining.
            // SettingSuccess has no constant for 26, so listeners receive SUCCESS_UNKONW.
            case 26:
                if (NotifyOrWriteUtils.dataType == DataType.SYNCHRONOUS){
                    NotifyOrWriteUtils.writeData(null, SportIssuedUtil.realTimeStep());
                    NotifyOrWriteUtils.dataType = DataType.SYNCHRONOUS_SPORT;
                }
                break;
            case 27://体温开启与关闭命令
                LogUtils.e("状态：响应设置体温开启与关闭命令");
                NpLog.eAndSave("状态：响应设置体温开启与关闭命令");
                break;
            // Ids without a case, such as 16, 19 or 28, are only logged above and still reach
            // listeners.
            default:

        }
        for (BleInfoCallback bleInfoCallback : bleInfoSet) {
            LogUtils.e("保存的界面有" + bleInfoCallback.toString());
            // The id is read unsigned here, unlike in the switch: 28 gives
            // SUCCESS_KEY_SETTING_SET_TEMP_AUTO, and 26 gives SUCCESS_UNKONW.
            bleInfoCallback.callSettingSuccess(SettingSuccess.getSettingSuccess(id & 0xff),bb == 1);
        }
    }

   
}
