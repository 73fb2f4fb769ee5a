/*
 * Names the setting that a device acknowledgement refers to. BleDataUtils.setSettingSuccess reads
 * the acknowledged command id as unsigned, turns it into one of these constants and passes it,
 * with the success flag, to every registered BleInfoCallback. Listeners compare against the
 * constant and never see the raw id.
 */
package com.mitario.bracelet.ble.enums;

public enum SettingSuccess {
    SUCCESS_KEY_SETTING_SYS_TIME,
    SUCCESS_KEY_SETTING_SET_ALARM_CLOCK,
    SUCCESS_KEY_SETTING_SPORT_TARGET,
    SUCCESS_KEY_SETTING_PROFILE,
    SUCCESS_KEY_SETTING_SEDENTARY_REMIND ,
    SUCCESS_KEY_SETTING_WEARING_WAY ,
    SUCCESS_KEY_SETTING_NOTIFY_REMIND ,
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
    SUCCESS_KEY_SETTING_SWITCH_TEMP,
    SUCCESS_KEY_SETTING_SET_TEMP_AUTO,
    /**
     * Fallback for any id that has no case below.
     */
    SUCCESS_UNKONW;


    /**
     * Ids are not contiguous: 16, 19 and 23 to 26 have no case. Like any id below 1 or above 28,
     * they fall to SUCCESS_UNKONW, and that includes 26, which BleDataUtils still acts on.
     * ordinal() is never the id: it is id minus 1 up to 15 and drifts further after the gaps. For
     * example, 17 gives SUCCESS_KEY_SETTING_SWITCH_ANDROD_CALL with ordinal 15, and 28 gives
     * SUCCESS_KEY_SETTING_SET_TEMP_AUTO with ordinal 21.
     */
    public static SettingSuccess getSettingSuccess(int code){
        switch (code){
            case 1://参数确认
                return SUCCESS_KEY_SETTING_SYS_TIME;
            case 2://设置闹钟
                return SUCCESS_KEY_SETTING_SET_ALARM_CLOCK;
            case 3://设置用户目标步数
                return SUCCESS_KEY_SETTING_SPORT_TARGET;
            case 4://设置profile
                return SUCCESS_KEY_SETTING_PROFILE;
            case 5://设置久坐提醒
                return SUCCESS_KEY_SETTING_SEDENTARY_REMIND;
            case 6://设置左右手配戴
                return SUCCESS_KEY_SETTING_WEARING_WAY;
            case 7://设置通知提醒内容开关
                return SUCCESS_KEY_SETTING_NOTIFY_REMIND;
            case 8://设置基本设置（语言、显示、照相、心率、血压、睡眠监控，）
                return SUCCESS_KEY_SETTING_DEVICE_BASIS;
            case 9://抬手亮屏
                return SUCCESS_KEY_SETTING_BASIC_HAND_BRIGHT;
            case 10://是否与手机匹配
                return SUCCESS_KEY_SETTING_SWITCH_MATCHING;
            case 11://手机查找手环
                return SUCCESS_KEY_SETTING_FIND_BRACELET;
            case 12://手机端启动手环自拍照功能
                return SUCCESS_KEY_SETTING_SWITCH_PHOTO;
            case 13://心率开启付关闭命令
                return SUCCESS_KEY_SETTING_SWITCH_HEART;
            case 14://血压开启与关闭命令
                return SUCCESS_KEY_SETTING_SWITCH_BLOOD_PRESSURE;
            case 15://睡眠监控设置
                return SUCCESS_KEY_SETTING_BASIC_SLEEP_MONITORING;
            case 17://开启关闭安卓推送
                return SUCCESS_KEY_SETTING_SWITCH_ANDROD_CALL;
            case 18://设置消息推送、来电通知
                return SUCCESS_KEY_SETTING_SWITCH_ANDROID_CONTENT;
            case 20://是否打开禁扰模式通知
                return SUCCESS_KEY_SETTING_BASIC_DISTURB_MODE;
            case 21://设置中英文
                return SUCCESS_KEY_SETTING_SET_LANGUAGE;
            case 22://设置自动心率测量
                return SUCCESS_KEY_SETTING_SET_HEART_AUTO;
            case 27://体温开启与关闭命令
                return SUCCESS_KEY_SETTING_SWITCH_TEMP;
            case 28://设置自动体温测量
                return SUCCESS_KEY_SETTING_SET_TEMP_AUTO;
            default:
                return SUCCESS_UNKONW;
        }

    }
}
