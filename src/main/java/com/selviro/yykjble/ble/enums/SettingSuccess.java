package com.selviro.yykjble.ble.enums;

//*****************************************************************************
//
// @File       SettingSuccess.java
// @Description
// 该类所有key 是用于 成功设置的回调
//
//*****************************************************************************
public enum SettingSuccess {
    /**
     *  手表交互 - 设置系统时间
     */
    SUCCESS_KEY_SETTING_SYS_TIME,
    /**
     *  手表交互 - 设置闹钟
     */
    SUCCESS_KEY_SETTING_SET_ALARM_CLOCK,
    /**
     *  手表交互 - 运动目标
     */
    SUCCESS_KEY_SETTING_SPORT_TARGET,
    /**
     *  手表交互 - 设置个人资料
     */
    SUCCESS_KEY_SETTING_PROFILE,
    /**
     *  手表交互 - 设置久坐提醒
     */
    SUCCESS_KEY_SETTING_SEDENTARY_REMIND,
    /**
     *  手表交互 - 设置手表佩戴方式
     */
    SUCCESS_KEY_SETTING_WEARING_WAY,
    /**
     *  手表交互 - 设置消息提醒
     */
    SUCCESS_KEY_SETTING_NOTIFY_REMIND,
    /**
     *  手表交互 - 设置手表基本设置
     */
    SUCCESS_KEY_SETTING_DEVICE_BASIS,

    /**
     * 基本设置 - 抬手亮屏
     */
    SUCCESS_KEY_SETTING_BASIC_HAND_BRIGHT,
    /**
     * 基本设置 - 切换匹配
     */
    SUCCESS_KEY_SETTING_SWITCH_MATCHING,
    /**
     * 基本设置 - 寻找手表
     */
    SUCCESS_KEY_SETTING_FIND_BRACELET,
    /**
     * 基本设置 - 切换拍照
     */
    SUCCESS_KEY_SETTING_SWITCH_PHOTO,
    /**
     * 基本设置 - 切换心率
     */
    SUCCESS_KEY_SETTING_SWITCH_HEART,
    /**
     * 基本设置 - 切换血压
     */
    SUCCESS_KEY_SETTING_SWITCH_BLOOD_PRESSURE,
    /**
     * 基本设置 - 切换睡眠监测
     */
    SUCCESS_KEY_SETTING_BASIC_SLEEP_MONITORING,
    /**
     * 基本设置 - 切换Android通话
     */
    SUCCESS_KEY_SETTING_SWITCH_ANDROD_CALL,
    /**
     * 基本设置 - 切换Android内容
     */
    SUCCESS_KEY_SETTING_SWITCH_ANDROID_CONTENT,
    /**
     * 基本设置 - 切换勿扰模式
     */
    SUCCESS_KEY_SETTING_BASIC_DISTURB_MODE,
    /**
     * 基本设置 - 设置语言
     */
    SUCCESS_KEY_SETTING_SET_LANGUAGE,
    /**
     * 基本设置 - 手动心率
     */
    SUCCESS_KEY_SETTING_SET_HEART_AUTO,
    /**
     * 基本设置 - 手动体温
     */
    SUCCESS_KEY_SETTING_SWITCH_TEMP,
    /**
     * 基本设置 - 自动体温
     */
    SUCCESS_KEY_SETTING_SET_TEMP_AUTO,
    /**
     * 基本设置 - 手动血氧
     */
    SUCCESS_KEY_SETTING_SWITCH_O,
    /**
     * 基本设置 - 自动血氧
     */
    SUCCESS_KEY_SETTING_SET_O_AUTO,

    /**
     * 基本设置 - 联系人
     */
    SUCCESS_KEY_SETTING_SYNC_CONTACT,

    /**
     * 基本设置 - 删除联系人
     */
    SUCCESS_KEY_SETTING_DELETE_CONTACT,

    /**
     * 基本设置 - 天气设置
     */
    SUCCESS_KEY_SETTING_WEATHER,

    /**
     * 基本设置 - 饮水提醒
     */
    SUCCESS_KEY_SETTING_DRINK_WATER,

    /**
     * 基本设置 - 女性健康设置
     */
    SUCCESS_KEY_SETTING_WOMAN_HEALTH,

    /**
     * Listed last, so adding keys just above it leaves the ordinals of the earlier keys unchanged.
     * Inserting or reordering keys in the middle shifts ordinal() and compareTo() results.
     */
    SUCCESS_UNKONW
}
