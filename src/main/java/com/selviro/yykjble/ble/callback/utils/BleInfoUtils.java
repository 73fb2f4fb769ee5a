/*
 * Relays settings events from the band to every registered BleInfoCallback and drives a chain of
 * settings writes. While NotifyOrWriteUtils.dataType is SYNCHRONOUS, certain acks passed to
 * setSettingSuccess trigger the next write, in this order: time, profile, step target, language,
 * 24-hour mode. The last step is a real-time step request that switches dataType to
 * SYNCHRONOUS_SPORT. setDeviceContro sends control keys from the band either to FindPhoneHeper or,
 * through DeviceControUtil, to listeners. init resets the cached settings in BleInfo and then
 * notifies listeners with type 0.
 */
package com.selviro.yykjble.ble.callback.utils;

import com.selviro.yykjble.BasicSetInfo;
import com.selviro.yykjble.bean.AlarmClockBean;
import com.selviro.yykjble.bean.HeartAutoTestBean;
import com.selviro.yykjble.bean.NotifyBean;
import com.selviro.yykjble.bean.PowerLowerBean;
import com.selviro.yykjble.bean.SedentaryRemindBean;
import com.selviro.yykjble.bean.WaterRemindBean;
import com.selviro.yykjble.ble.callback.BleInfoCallback;
import com.selviro.yykjble.ble.enums.DataType;
import com.selviro.yykjble.ble.health.sleep.SleepUtils;
import com.selviro.yykjble.ble.send.SettingIssuedUtils;
import com.selviro.yykjble.ble.send.SportIssuedUtil;
import com.selviro.yykjble.ble.utils.NotifyOrWriteUtils;
import com.selviro.yykjble.log.LogUtils;
import com.selviro.yykjble.utils.FileWriteUtils;
import com.selviro.yykjble.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BleInfoUtils {


	/**
	 * Listeners are notified in no defined HashSet order, and a callback that adds or removes
	 * listeners while being notified makes the for-each loop throw
	 * ConcurrentModificationException.
	 */
	public static Set<BleInfoCallback> bleInfoSet = new HashSet<>();

	public static void init(){
		// clear() empties the old list object itself, which after setAlarmClock is the very list
		// the caller passed in, before a new empty list replaces it.
		BleInfo.alarmClockBeanList.clear();
		BleInfo.alarmClockBeanList = new ArrayList<>();
		BleInfo.remindBean = new SedentaryRemindBean();
		BleInfo.notifyBean = new NotifyBean();
		BleInfo.isVibration = true;
		BleInfo.isLeft = true;
		BleInfo.isSleep = true;
		BleInfo.isEnglish = false;
		BleInfo.handBrightBean = new PowerLowerBean(0, 8, 0, 22, 0);
		BleInfo.sleepNonitringBean = new PowerLowerBean(1, 22, 0, 12, 0);
		BleInfo.DisturbModeBean = new PowerLowerBean(0, 22, 0, 8, 0);
		BleInfo.autoBean = new HeartAutoTestBean();
		BleInfo.waterRemindBean = new WaterRemindBean();

		// Runs after the fields are reset, so listeners that receive type 0 already see the
		// defaults.
		setType(0);
	}

	public static void setUserUpdate() {
		for (BleInfoCallback bleInfoCallback : bleInfoSet) {
			bleInfoCallback.callUserUpdate();
		}
	}

	public static void setAlarmClock(List<AlarmClockBean> alarmClockBeanList) {
		// Stores the caller's list by reference, so later changes the caller makes to it show up
		// in BleInfo.alarmClockBeanList.
		BleInfo.alarmClockBeanList = alarmClockBeanList;
		for (BleInfoCallback bleInfoCallback : bleInfoSet) {
			bleInfoCallback.callAlarmclock(alarmClockBeanList);
		}
	}

	public static void setType(int type) {
		for (BleInfoCallback bleInfoCallback : bleInfoSet) {
			bleInfoCallback.settingInfo(type);
		}
	}

	public static void setDeviceContro(byte key) {
		// Masking gives the unsigned value: byte 0x85 is -123 as a signed byte but 133 here, which
		// DeviceControUtil maps to DEVICE_UNKNOW.
		int key_int = (key & 0xff);
		LogUtils.e("BleInfoUtils,key:" + key_int);
		// Key 1 goes only to FindPhoneHeper and listeners are not called, so the DEVICE_FIND_TEL
		// mapping for 1 is never reached from this method.
		if (key == 0x0001) {//寻找手机
			LogUtils.e("寻找手机");
			FindPhoneHeper.getInstance().findPhone();
		} else {
			for (BleInfoCallback bleInfoCallback : bleInfoSet) {
				bleInfoCallback.callDeviceContro(DeviceControUtil.getDeviceContro(key_int));
			}
		}
	}

	public static void setSettingSuccess(byte key, int result) {
		// The unsigned id is used for logging and for SettingSuccessUtil, while the switch below
		// uses the signed byte; the two agree for ids 0 to 127.
		int id = (key & 0xff);
		LogUtils.e("设置的commentId:" + id + "设置状态" + (result == 0x01));
		switch (key) {
			case SettingIssuedUtils.KEY_SETTING_SYS_TIME:
				LogUtils.e("状态：响应设置系统时钟");

				// Each chained write guarded like this advances on any ack, whatever result holds,
				// because result is only passed on to listeners.
				if(NotifyOrWriteUtils.dataType == DataType.SYNCHRONOUS){
					NotifyOrWriteUtils.writeData(null,SettingIssuedUtils.setProfile(BasicSetInfo.getInstance().getInfo()));
				}
				break;
			case SettingIssuedUtils.KEY_SETTING_SET_ALARM_CLOCK://设置闹钟
				LogUtils.e("状态：响应设置闹钟");
				break;
			case SettingIssuedUtils.KEY_SETTING_SPORT_TARGET://设置用户每日计步完成目标
				LogUtils.e("状态：响应设置用户每日计步完成目标");

				if(NotifyOrWriteUtils.dataType == DataType.SYNCHRONOUS){
					NotifyOrWriteUtils.writeData(null,SettingIssuedUtils.setLanguage(BasicSetInfo.getInstance().getLanguage()));
				}

				break;
			case SettingIssuedUtils.KEY_SETTING_PROFILE:
				LogUtils.e("状态：响应设置用户profile");

				// After the profile ack, sends the step target and clears the SleepUtils buffer.
				if(NotifyOrWriteUtils.dataType == DataType.SYNCHRONOUS){

					NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.setSportTarget(BasicSetInfo.getInstance().getInfo().getStepAim()));
					SleepUtils.clearBuffer();
				}

				break;
			case SettingIssuedUtils.KEY_SETTING_SEDENTARY_REMIND:
				LogUtils.e("状态：响应设置久坐提醒");
				break;
			case SettingIssuedUtils.KEY_SETTING_WEARING_WAY:
				LogUtils.e("状态：响应设置左右手佩戴");
				break;
			case SettingIssuedUtils.KEY_SETTING_NOTIFY_REMIND:
				LogUtils.e("状态：响应设置通知提醒");
				break;
			case SettingIssuedUtils.KEY_SETTING_DEVICE_BASIS:
				LogUtils.e("状态：响应设置设置节电");
				break;
			case SettingIssuedUtils.KEY_SETTING_BASIC_HAND_BRIGHT:
				LogUtils.e("状态：响应设置抬手亮屏");
				break;
			case SettingIssuedUtils.KEY_SETTING_SWITCH_MATCHING:
				LogUtils.e("状态：响应设置是否开启配对");

				// This write runs whatever dataType is, so every pairing-switch ack resends the
				// system time, and when dataType is SYNCHRONOUS that starts the chain.
				NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.settingSysTime());
				break;
			case SettingIssuedUtils.KEY_SETTING_FIND_BRACELET:
				LogUtils.e("状态：响应设置手机找手环命令");
				break;
			case SettingIssuedUtils.KEY_SETTING_SWITCH_PHOTO:
				LogUtils.e("状态：响应设置手机启动手环拍照功能");
				break;
			case SettingIssuedUtils.KEY_SETTING_SWITCH_HEART:
				LogUtils.e("状态：响应设置心率开启与关闭控制命令");
				break;
			case SettingIssuedUtils.KEY_SETTING_SWITCH_BLOOD_PRESSURE:
				LogUtils.e("状态：响应设置血压开启与关闭命令");
				break;
			case SettingIssuedUtils.KEY_SETTING_BASIC_SLEEP_MONITORING:
				LogUtils.e("状态：响应设置睡眠开关设置");
				break;
			case SettingIssuedUtils.KEY_SETTING_SWITCH_ANDROD_CALL:
				LogUtils.e("状态：响应设置安卓手机来电推送");
				break;
			case SettingIssuedUtils.KEY_SETTING_SWITCH_ANDROID_CONTENT:
				LogUtils.e("状态：响应设置安卓手机消息推销（来电、短信、微信、QQ）");
				break;
			case SettingIssuedUtils.KEY_SETTING_SET_WEATHER:
				LogUtils.e("状态：响应设置天气设置");
				break;
			case SettingIssuedUtils.KEY_SETTING_BASIC_DISTURB_MODE:
				LogUtils.e("状态：响应设置勿扰模式");
				break;
			case SettingIssuedUtils.KEY_SETTING_SET_LANGUAGE:
				LogUtils.e("状态：是否24小时进制");
				if(NotifyOrWriteUtils.dataType == DataType.SYNCHRONOUS){
					NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.setSystem24(LanguageUtil.is24()));
				}
				break;
			case SettingIssuedUtils.KEY_SETTING_SET_HEART_AUTO:
				LogUtils.e("状态：响应设置心率自动测量");
				break;
			case SettingIssuedUtils.KEY_SETTING_SWITCH_TEMP:
				LogUtils.e("状态：响应设置体温开启与关闭命令");
				break;
			case SettingIssuedUtils.KEY_SETTING_SWITCH_O:
				LogUtils.e("状态：响应设置血氧开启与关闭命令");
				break;
			case SettingIssuedUtils.KEY_SETTING_SET_O_AUTO:
				LogUtils.e("状态：响应设置血氧自动测量");
				break;
			case SettingIssuedUtils.KEY_SETTING_SYNC_CONTACT:
				LogUtils.e("状态：响应设置通讯录");
				break;
			case SettingIssuedUtils.KEY_SETTING_SET_SYSTEM_24:
				LogUtils.e("状态：响应设置24小时数据");

				if(NotifyOrWriteUtils.dataType == DataType.SYNCHRONOUS){
					FileWriteUtils.initWrite("开始进行运动数据同步状态:","message");
					NotifyOrWriteUtils.writeData(null, SportIssuedUtil.realTimeStep());
					// Moving dataType off SYNCHRONOUS ends the chain, so later acks trigger no
					// writes until dataType is SYNCHRONOUS again.
					NotifyOrWriteUtils.dataType = DataType.SYNCHRONOUS_SPORT;
				}
				break;
			case SettingIssuedUtils.KEY_SETTING_WOMAN_HEALTH:
				LogUtils.e("状态：响应设置女性健康");
				break;
			case SettingIssuedUtils.KEY_SETTING_DRINK_WATER://喝水提醒
				LogUtils.e("状态：响应设置喝水提醒");
				break;
			default:
				break;
		}

		// Every ack reaches listeners, including keys that fall to default; only a result of
		// exactly 0x01 counts as success.
		for (BleInfoCallback bleInfoCallback : bleInfoSet) {
			bleInfoCallback.callSettingSuccess(SettingSuccessUtil.getSettingSuccess(id), result == 0x01);
		}
	}
}
