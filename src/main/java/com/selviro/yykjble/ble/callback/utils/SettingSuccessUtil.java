/*
 * Turns the unsigned command id of a setting ack, as passed by BleInfoUtils.setSettingSuccess,
 * into the SettingSuccess constant handed to listeners. Each case pairs a SettingIssuedUtils key
 * with its constant.
 */
package com.selviro.yykjble.ble.callback.utils;

import com.selviro.yykjble.ble.enums.SettingSuccess;
import com.selviro.yykjble.ble.send.SettingIssuedUtils;

public class SettingSuccessUtil {
	public static SettingSuccess getSettingSuccess(int settingSuccess) {
		// The argument is key & 0xff, so it ranges from 0 to 255; a key constant outside that
		// range never matches here and falls to SUCCESS_UNKONW.
		switch (settingSuccess) {
			// Case labels must be distinct compile-time constants, so two keys sharing a value
			// would not compile; a new key needs both a label here and a SettingSuccess constant.
			case SettingIssuedUtils.KEY_SETTING_SYS_TIME:
				return SettingSuccess.SUCCESS_KEY_SETTING_SYS_TIME;
			case SettingIssuedUtils.KEY_SETTING_SET_ALARM_CLOCK:
				return SettingSuccess.SUCCESS_KEY_SETTING_SET_ALARM_CLOCK;
			case SettingIssuedUtils.KEY_SETTING_SPORT_TARGET:
				return SettingSuccess.SUCCESS_KEY_SETTING_SPORT_TARGET;
			case SettingIssuedUtils.KEY_SETTING_PROFILE:
				return SettingSuccess.SUCCESS_KEY_SETTING_PROFILE;
			case SettingIssuedUtils.KEY_SETTING_SEDENTARY_REMIND:
				return SettingSuccess.SUCCESS_KEY_SETTING_SEDENTARY_REMIND;
			case SettingIssuedUtils.KEY_SETTING_WEARING_WAY:
				return SettingSuccess.SUCCESS_KEY_SETTING_WEARING_WAY;
			case SettingIssuedUtils.KEY_SETTING_NOTIFY_REMIND:
				return SettingSuccess.SUCCESS_KEY_SETTING_NOTIFY_REMIND;
			case SettingIssuedUtils.KEY_SETTING_DEVICE_BASIS:
				return SettingSuccess.SUCCESS_KEY_SETTING_DEVICE_BASIS;
			case SettingIssuedUtils.KEY_SETTING_BASIC_HAND_BRIGHT:
				return SettingSuccess.SUCCESS_KEY_SETTING_BASIC_HAND_BRIGHT;
			case SettingIssuedUtils.KEY_SETTING_SWITCH_MATCHING:
				return SettingSuccess.SUCCESS_KEY_SETTING_SWITCH_MATCHING;
			case SettingIssuedUtils.KEY_SETTING_FIND_BRACELET:
				return SettingSuccess.SUCCESS_KEY_SETTING_FIND_BRACELET;
			case SettingIssuedUtils.KEY_SETTING_SWITCH_PHOTO:
				return SettingSuccess.SUCCESS_KEY_SETTING_SWITCH_PHOTO;
			case SettingIssuedUtils.KEY_SETTING_SWITCH_HEART:
				return SettingSuccess.SUCCESS_KEY_SETTING_SWITCH_HEART;
			case SettingIssuedUtils.KEY_SETTING_SWITCH_BLOOD_PRESSURE:
				return SettingSuccess.SUCCESS_KEY_SETTING_SWITCH_BLOOD_PRESSURE;
			case SettingIssuedUtils.KEY_SETTING_BASIC_SLEEP_MONITORING:
				return SettingSuccess.SUCCESS_KEY_SETTING_BASIC_SLEEP_MONITORING;
			case SettingIssuedUtils.KEY_SETTING_SWITCH_ANDROD_CALL:
				return SettingSuccess.SUCCESS_KEY_SETTING_SWITCH_ANDROD_CALL;
			case SettingIssuedUtils.KEY_SETTING_SWITCH_ANDROID_CONTENT:
				return SettingSuccess.SUCCESS_KEY_SETTING_SWITCH_ANDROID_CONTENT;
			case SettingIssuedUtils.KEY_SETTING_SET_WEATHER:
				// The weather key maps to SUCCESS_KEY_SETTING_WEATHER, whose name drops the SET_
				// that the key name carries.
				return SettingSuccess.SUCCESS_KEY_SETTING_WEATHER;
			case SettingIssuedUtils.KEY_SETTING_BASIC_DISTURB_MODE:
				return SettingSuccess.SUCCESS_KEY_SETTING_BASIC_DISTURB_MODE;
			case SettingIssuedUtils.KEY_SETTING_SET_LANGUAGE:
				return SettingSuccess.SUCCESS_KEY_SETTING_SET_LANGUAGE;
			case SettingIssuedUtils.KEY_SETTING_SET_HEART_AUTO:
				return SettingSuccess.SUCCESS_KEY_SETTING_SET_HEART_AUTO;
			case SettingIssuedUtils.KEY_SETTING_SET_O_AUTO:
				return SettingSuccess.SUCCESS_KEY_SETTING_SET_O_AUTO;
			case SettingIssuedUtils.KEY_SETTING_SYNC_CONTACT:
				return SettingSuccess.SUCCESS_KEY_SETTING_SYNC_CONTACT;
			// The delete-contact and temperature-auto keys are mapped here but have no case in
			// setSettingSuccess, where they fall to default and are only passed on to listeners.
			case SettingIssuedUtils.KEY_SETTING_DELETE_CONTACT:
				return SettingSuccess.SUCCESS_KEY_SETTING_DELETE_CONTACT;
			case SettingIssuedUtils.KEY_SETTING_DRINK_WATER:
				return SettingSuccess.SUCCESS_KEY_SETTING_DRINK_WATER;
			case SettingIssuedUtils.KEY_SETTING_SWITCH_TEMP:
				return SettingSuccess.SUCCESS_KEY_SETTING_SWITCH_TEMP;
			case SettingIssuedUtils.KEY_SETTING_SET_TEMP_AUTO:
				return SettingSuccess.SUCCESS_KEY_SETTING_SET_TEMP_AUTO;
			case SettingIssuedUtils.KEY_SETTING_SWITCH_O:
				return SettingSuccess.SUCCESS_KEY_SETTING_SWITCH_O;
			case SettingIssuedUtils.KEY_SETTING_WOMAN_HEALTH:
				return SettingSuccess.SUCCESS_KEY_SETTING_WOMAN_HEALTH;
			// Ids with no case label give SUCCESS_UNKONW; of the keys that setSettingSuccess
			// handles, only KEY_SETTING_SET_SYSTEM_24 has no label of its own here.
			default:
				return SettingSuccess.SUCCESS_UNKONW;
		}
	}
}
