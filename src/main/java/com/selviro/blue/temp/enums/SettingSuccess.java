/*
 * Names the settings that a numeric success code refers to, with SUCCESS_UNKONW for codes that
 * match none. getSettingSuccess is the only conversion shown and runs one way, from int to
 * constant.
 */
package com.selviro.blue.temp.enums;

public enum SettingSuccess {
    SUCCESS_KEY_SETTING_SYS_TIME,
    SUCCESS_KEY_SETTING_SET_ALARM_CLOCK,
    SUCCESS_KEY_SETTING_SPORT_TARGET,
    SUCCESS_KEY_SETTING_PROFILE,
    SUCCESS_KEY_SETTING_SEDENTARY_REMIND,
    SUCCESS_KEY_SETTING_WEARING_WAY,
    SUCCESS_KEY_SETTING_NOTIFY_REMIND,
    SUCCESS_KEY_SETTING_DEVICE_BASIS,
    SUCCESS_KEY_SETTING_BASIC_HAND_BRIGHT,
    SUCCESS_KEY_SETTING_SWITCH_MATCHING,
    SUCCESS_KEY_SETTING_FIND_BRACELET,
    SUCCESS_KEY_SETTING_SWITCH_PHOTO,
    SUCCESS_KEY_SETTING_SWITCH_HEART,
    SUCCESS_KEY_SETTING_SWITCH_BLOOD_PRESSURE,
    SUCCESS_KEY_SETTING_BASIC_SLEEP_MONITORING,
    SUCCESS_KEY_SETTING_SWITCH_ANDROD_CALL,
    SUCCESS_KEY_SETTING_SWITCH_ANDROID_CONTENT,
    SUCCESS_KEY_SETTING_BASIC_DISTURB_MODE,
    SUCCESS_KEY_SETTING_SET_LANGUAGE,
    SUCCESS_KEY_SETTING_SET_HEART_AUTO,
    /**
     * Returned for every code the switch does not list, such as 0, 16, 19, negatives or anything
     * above 22.
     */
    SUCCESS_UNKONW;

    public static SettingSuccess getSettingSuccess(int state) {
        SettingSuccess settingSuccess;
        // Codes 1 to 15, 17, 18 and 20 to 22 are mapped; 16 and 19 are gaps, so they yield
        // SUCCESS_UNKONW. Case order does not matter: case 15 sits before 12 in the source yet
        // still gives SUCCESS_KEY_SETTING_BASIC_SLEEP_MONITORING.
        switch (state) {
            // The code equals ordinal plus one only up to code 15
            // (SUCCESS_KEY_SETTING_BASIC_SLEEP_MONITORING, ordinal 14); from
            // SUCCESS_KEY_SETTING_SWITCH_ANDROD_CALL on it drifts, e.g. code 17 is ordinal 15 and
            // code 22 is ordinal 19, so ordinal() cannot stand in for the code.
            case 1:
                settingSuccess = SUCCESS_KEY_SETTING_SYS_TIME;
                break;
            case 2:
                settingSuccess = SUCCESS_KEY_SETTING_SET_ALARM_CLOCK;
                break;
            case 3:
                settingSuccess = SUCCESS_KEY_SETTING_SPORT_TARGET;
                break;
            case 4:
                settingSuccess = SUCCESS_KEY_SETTING_PROFILE;
                break;
            case 5:
                settingSuccess = SUCCESS_KEY_SETTING_SEDENTARY_REMIND;
                break;
            case 6:
                settingSuccess = SUCCESS_KEY_SETTING_WEARING_WAY;
                break;
            case 7:
                settingSuccess = SUCCESS_KEY_SETTING_NOTIFY_REMIND;
                break;
            case 8:
                settingSuccess = SUCCESS_KEY_SETTING_DEVICE_BASIS;
                break;
            case 9:
                settingSuccess = SUCCESS_KEY_SETTING_BASIC_HAND_BRIGHT;
                break;
            case 10:
                settingSuccess = SUCCESS_KEY_SETTING_SWITCH_MATCHING;
                break;
            case 11:
                settingSuccess = SUCCESS_KEY_SETTING_FIND_BRACELET;
                break;
            case 15:
                settingSuccess = SUCCESS_KEY_SETTING_BASIC_SLEEP_MONITORING;
                break;
            case 12:
                settingSuccess = SUCCESS_KEY_SETTING_SWITCH_PHOTO;
                break;
            case 13:
                settingSuccess = SUCCESS_KEY_SETTING_SWITCH_HEART;
                break;
            case 14:
                settingSuccess = SUCCESS_KEY_SETTING_SWITCH_BLOOD_PRESSURE;
                break;
            case 17:
                settingSuccess = SUCCESS_KEY_SETTING_SWITCH_ANDROD_CALL;
                break;
            case 18:
                settingSuccess = SUCCESS_KEY_SETTING_SWITCH_ANDROID_CONTENT;
                break;
            case 20:
                settingSuccess = SUCCESS_KEY_SETTING_BASIC_DISTURB_MODE;
                break;
            case 21:
                settingSuccess = SUCCESS_KEY_SETTING_SET_LANGUAGE;
                break;
            case 22:
                settingSuccess = SUCCESS_KEY_SETTING_SET_HEART_AUTO;
                break;

            default:
                settingSuccess = SUCCESS_UNKONW;
        }
        return settingSuccess;
    }
}
