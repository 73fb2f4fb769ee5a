/*
 * Adds and removes listeners in BleInfoUtils.bleInfoSet; the set keeps a listener added twice only
 * once.
 */
package com.selviro.yykjble.ble.callback.utils;

import com.selviro.yykjble.ble.callback.BleInfoCallback;

public class BleInfoHelper {

	public static void addCallBack(BleInfoCallback bleInfoCallback) {
		BleInfoUtils.bleInfoSet.add(bleInfoCallback);
	}

	public static void removeCallBack(BleInfoCallback bleInfoCallback) {
		BleInfoUtils.bleInfoSet.remove(bleInfoCallback);
	}
}
