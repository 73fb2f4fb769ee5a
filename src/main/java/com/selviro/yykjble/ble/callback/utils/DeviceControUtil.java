/*
 * Maps an unsigned control key from the band to a DeviceContro constant for each value from 1 to
 * 9. Any other value, including 0 and anything above 9, gives DEVICE_UNKNOW, and each call logs
 * the key.
 */
package com.selviro.yykjble.ble.callback.utils;

import com.selviro.yykjble.ble.enums.DeviceContro;
import com.selviro.yykjble.log.LogUtils;

public class DeviceControUtil {
	public static DeviceContro getDeviceContro(int key) {
		LogUtils.e("DeviceContro::" + key);
		switch (key) {
			case 1:
				return DeviceContro.DEVICE_FIND_TEL;
			case 2:
				return DeviceContro.DEVICE_TAKE_PHOTO;
			case 3:
				return DeviceContro.DEVICE_OPEN_PHOTO;
			case 4:
				return DeviceContro.DEVICE_CLOSE_PHOTO;
			case 5:
				return DeviceContro.DEVICE_CLOSE_HEART_TEST;
			case 6:
				return DeviceContro.DEVICE_CLOSE_BLOOD_TEST;
			case 7:
				return DeviceContro.DEVICE_CLOSE_PHONE;
			case 8:
				return DeviceContro.DEVICE_CLOSE_TEMP_TEST;
			case 9:
				return DeviceContro.DEVICE_CLOSE_O_TEST;
			default:
				return DeviceContro.DEVICE_UNKNOW;
		}
	}
}
