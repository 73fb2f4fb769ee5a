/*
 * Declares the setting and reminder commands the app sends to the device. SettingHelper implements
 * each one by encoding the arguments with SettingIssuedUtils and writing the result. The bean
 * types are shared across features: HeartAutoTestBean serves heart rate, temperature and blood
 * oxygen timing, and PowerLowerBean serves raise-to-wake, sleep monitoring and do-not-disturb.
 */
package com.selviro.yykjble.ble.send.imp;

import com.selviro.yykjble.bean.AlarmClockBean;
import com.selviro.yykjble.bean.ContactEntity;
import com.selviro.yykjble.bean.HeartAutoTestBean;
import com.selviro.yykjble.bean.InfoBean;
import com.selviro.yykjble.bean.NotifyBean;
import com.selviro.yykjble.bean.PowerLowerBean;
import com.selviro.yykjble.bean.SedentaryRemindBean;
import com.selviro.yykjble.bean.WaterRemindBean;
import com.selviro.yykjble.bean.WeatherBean;
import com.selviro.yykjble.bean.WomanHealthBean;

import java.util.List;

public interface SettingDriver {

    void settingSysTime();//设置系统时钟

    void settingAlarmClock( List<AlarmClockBean> alarmClocks);//设置闹钟


    void setSportTarget(int target);//设置运动目标

    void setProfile(InfoBean infoBean); //设置个人信息

    void settingSedentaryRemind(SedentaryRemindBean remindBean); //设置久坐提醒

    void setSystem24(boolean  is24);//设置24小时制

    void settingNotify(NotifyBean notifyBean);//设置推送通知

    void settingDeviceBasis(boolean fist, boolean second);//设置误触提醒 设置查找手机

    void settingDeviceBasisHandBriht(PowerLowerBean powerLowerBean);//设置抬手亮屏

    /**
     * SettingHelper forwards start unchanged to SettingIssuedUtils.setMatching.
     */
    void setMatching(boolean  start);

    /**
     * final on an interface parameter does not bind implementers; SettingHelper declares these
     * parameters without it.
     */
    void findBracelet(final boolean  start);//查找手环

    void switchPhoto(final boolean  isOpen);//拍照开关
    void switchHeart(final boolean  isOpen);//心率开关
    void switchBloodPressure(final boolean  isOpen);//血压开关

    /**
     * @param powerLowerBean 暂时用这个
     */
    @Deprecated
    void settingSleepNonitring(PowerLowerBean powerLowerBean);//设置睡眠监测

    /**
     * 手机来电
     */
    void androidCall(int callState, String name);//手机来电

    void messagePush(int type, String msg);//消息推送

    void settingDisturbMode(PowerLowerBean powerLowerBean);//设置勿扰模式


    void setLanguage(int language);//设置语言


    void setHeartAuto(HeartAutoTestBean  bean);//设置心率自动检测时间
    void unitSet(boolean unitDistance, boolean unitTemp, boolean unitWeight);//公制单位
    void switchTemp(final boolean  isHaveSwitch);//体温开关
    void tempAutoSet(HeartAutoTestBean  bean);//设置体温自动检测时间
    void oAutoSet(HeartAutoTestBean  bean);//设置血氧自动检测时间
    void switchO(final boolean  isHaveSwitch);//血氧开关

    void sysnContact(List<ContactEntity> entitys);//同步联系人



    /**
     * Keyed request for setting info; this exists alongside the deprecated no-argument
     * requsetSettingInfo in GeneralDriver.
     */
    void requsetSettingInfo(byte key);


    /**
     * Weather for three consecutive days goes out together in one write in SettingHelper.
     */
    void weatherSetting(WeatherBean  today,WeatherBean tomorrow,WeatherBean afterTomorrow);



    /**
     * The water reminder bean is forwarded unchanged to SettingIssuedUtils.drinkWater.
     */
    void drinkWater(WaterRemindBean bean);

    void sysnWomanHealth(WomanHealthBean value);
}
