/*
 * Adds and removes listeners in DeviceInfoUtil.deviceSet, whose members receive battery, firmware
 * revision and function reports.
 */
package com.selviro.yykjble.ble.callback.utils;

import com.selviro.yykjble.ble.callback.DeviceInfoCallback;

public class DeviceInfoHelper {
	public static void addCallBack(DeviceInfoCallback deviceInfoCallback) {
		DeviceInfoUtil.deviceSet.add(deviceInfoCallback);
	}

	public static void removeCallBack(DeviceInfoCallback deviceInfoCallback) {
		DeviceInfoUtil.deviceSet.remove(deviceInfoCallback);
	}
}
