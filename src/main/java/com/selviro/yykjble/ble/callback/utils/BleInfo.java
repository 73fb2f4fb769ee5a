/*
 * Holds the phone-side copy of the band's settings and state as public static fields that other
 * classes read and replace, such as BleInfoUtils and DeviceInfoUtil. BleInfoUtils.init restores
 * most fields to these same starting values. It leaves tempBean, functionBean, battery and
 * FRIMWARE_REVISION untouched.
 */
package com.selviro.yykjble.ble.callback.utils;

import com.selviro.yykjble.bean.AlarmClockBean;
import com.selviro.yykjble.bean.FunctionBean;
import com.selviro.yykjble.bean.HeartAutoTestBean;
import com.selviro.yykjble.bean.NotifyBean;
import com.selviro.yykjble.bean.PowerLowerBean;
import com.selviro.yykjble.bean.SedentaryRemindBean;
import com.selviro.yykjble.bean.WaterRemindBean;

import java.util.ArrayList;
import java.util.List;

public class BleInfo {
	public static List<AlarmClockBean> alarmClockBeanList = new ArrayList<>();
	public static SedentaryRemindBean remindBean = new SedentaryRemindBean();
	public static NotifyBean notifyBean = new NotifyBean();
	public static boolean isVibration = true;
	public static boolean isLeft = true;
	public static boolean isSleep = true;
	public static boolean isEnglish = false;
	/**
	 * BleInfoUtils.init builds these three PowerLowerBean objects with the same constructor
	 * arguments, so a changed default must be changed in both places.
	 */
	public static PowerLowerBean handBrightBean = new PowerLowerBean(0, 8, 0, 22, 0);
	public static PowerLowerBean sleepNonitringBean = new PowerLowerBean(1, 22, 0, 12, 0);
	public static PowerLowerBean DisturbModeBean = new PowerLowerBean(0, 22, 0, 8, 0);
	public static HeartAutoTestBean autoBean = new HeartAutoTestBean();
	public static HeartAutoTestBean tempBean = new HeartAutoTestBean();
	/**
	 * DeviceInfoUtil.function replaces this whole object each time the band reports its function
	 * bytes.
	 */
	public static FunctionBean functionBean = new FunctionBean();
	public static int battery = 0;
	public static String FRIMWARE_REVISION = null;
	public static WaterRemindBean waterRemindBean = new WaterRemindBean();

}
