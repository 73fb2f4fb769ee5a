/*
 * Passes device reports (battery level, firmware revision string and function support) to every
 * listener in deviceSet, in HashSet order.
 */
package com.selviro.yykjble.ble.callback.utils;

import com.selviro.yykjble.bean.FunctionBean;
import com.selviro.yykjble.ble.callback.DeviceInfoCallback;
import com.selviro.yykjble.ble.utils.FunctionUtil;

import java.util.HashSet;
import java.util.Set;

public class DeviceInfoUtil {

	public static Set<DeviceInfoCallback> deviceSet = new HashSet<>();

	public static void setBattery(int battery_int) {
		for (DeviceInfoCallback deviceInfoCallback : deviceSet) {
			deviceInfoCallback.battery(battery_int);
		}
	}

	public static void frimareRevision(String revision) {

		for (DeviceInfoCallback deviceInfoCallback : deviceSet) {
			deviceInfoCallback.frimareRevision(revision);
		}
	}

	public static void function(byte[] function) {

		// Only this path stores the parsed result in BleInfo before notifying; functionLocal hands
		// its bean to listeners without storing it.
		BleInfo.functionBean = FunctionUtil.function(function);

		for (DeviceInfoCallback deviceInfoCallback : deviceSet) {
			deviceInfoCallback.function(BleInfo.functionBean);
		}
	}

	public static void functionLocal(FunctionBean functionBean) {
		// A null bean is replaced by a default FunctionBean, so listeners never receive null.
		if(functionBean == null){
			functionBean = new FunctionBean();
		}
		for (DeviceInfoCallback deviceInfoCallback : deviceSet) {
			deviceInfoCallback.function(functionBean);
		}
	}
}
