/*
 * Implements SettingDriver as a lazily created singleton in which every method is a single
 * pass-through step. SettingIssuedUtils turns the arguments into a command frame, and
 * NotifyOrWriteUtils.writeData writes it, always with null as the first argument. No state is kept
 * besides the singleton. Arguments are forwarded unchanged and in the same order, so any
 * validation or encoding happens in SettingIssuedUtils. Only settingSysTime and requsetSettingInfo
 * log a status line before writing, and sysnContact first logs each contact.
 */
package com.selviro.yykjble.ble.send.helper;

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
import com.selviro.yykjble.ble.send.SettingIssuedUtils;
import com.selviro.yykjble.ble.send.imp.SettingDriver;
import com.selviro.yykjble.ble.utils.NotifyOrWriteUtils;
import com.selviro.yykjble.log.LogUtils;

import java.util.List;

public class SettingHelper implements SettingDriver {

    /**
     * Stays null until the first getInstance call, then holds the one instance for the life of the
     * process.
     */
    private static SettingHelper myDriver = null;

    /**
     * Double-checked creation: the unlocked check skips the lock once the instance exists, and the
     * second check inside the lock stops a thread that waited from building another one.
     */
    public static SettingHelper getInstance() {
        if (myDriver == null) {
            synchronized (SettingHelper.class) {
                if (myDriver == null) {
                    myDriver = new SettingHelper();
                }
            }
        }
        return myDriver;
    }

    @Override
    public void settingSysTime() {
        LogUtils.e("状态：设置系统时钟");
        // No time value is passed in, so the frame's content comes entirely from
        // SettingIssuedUtils.settingSysTime.
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.settingSysTime());

    }

    @Override
    public void settingAlarmClock(List<AlarmClockBean> alarmClocks) {
        // The alarm list goes through as given, with no null or size check at this level.
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.settingAlarmClock(alarmClocks));
    }

    @Override
    public void setSportTarget(int target) {
        // target is not range-checked here; any int reaches the encoder.
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.setSportTarget(target));
    }

    @Override
    public void setProfile(InfoBean infoBean) {
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.setProfile(infoBean));
    }

    @Override
    public void settingSedentaryRemind(SedentaryRemindBean remindBean) {
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.settingSedentaryRemind(remindBean));
    }

    @Override
    public void setSystem24(boolean is24) {
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.setSystem24(is24));
    }

    @Override
    public void settingNotify(NotifyBean notifyBean) {
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.settingNotify(notifyBean));
    }

    @Override
    public void settingDeviceBasis(boolean first, boolean second) {
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.settingDeviceBasis(first, second));

    }

    @Override
    public void settingDeviceBasisHandBriht(PowerLowerBean powerLowerBean) {
        // PowerLowerBean is also the argument for sleep monitoring and do-not-disturb; each of
        // these methods hands it to a different SettingIssuedUtils method.
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.settingDeviceBasisHandBriht(powerLowerBean));
    }

    @Override
    public void setMatching(boolean start) {
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.setMatching(start));
    }

    @Override
    public void findBracelet(boolean start) {
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.findBracelet(start));
    }

    @Override
    public void switchPhoto(boolean isOpen) {
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.switchPhoto(isOpen));
    }

    @Override
    public void switchHeart(boolean isOpen) {
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.switchHeart(isOpen));
    }

    @Override
    public void switchBloodPressure(boolean isOpen) {
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.switchBloodPressure(isOpen));
    }

    @Override
    public void settingSleepNonitring(PowerLowerBean powerLowerBean) {
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.settingSleepNonitring(powerLowerBean));
    }

    @Override
    public void androidCall(int callState, String name) {
        // callState is not mapped here, so the caller must already pass the codes that
        // SettingIssuedUtils.androidCall expects.
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.androidCall(callState, name));
    }

    @Override
    public void messagePush(int type, String content) {
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.messagePush(type, content));
    }

    @Override
    public void settingDisturbMode(PowerLowerBean powerLowerBean) {
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.settingDisturbMode(powerLowerBean));
    }

    @Override
    public void setLanguage(int language) {
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.setLanguage(language));
    }

    @Override
    public void setHeartAuto(HeartAutoTestBean bean) {
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.setHeartAuto(bean));
    }

    @Override
    public void unitSet(boolean unitDistance, boolean unitTemp, boolean unitWeight) {
        // The three flags must stay in distance, temperature, weight order, because swapping them
        // here would silently change which unit each value sets.
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.unitSet(unitDistance, unitTemp, unitWeight));
    }

    @Override
    public void switchTemp(boolean isHaveSwitch) {
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.switchTemp(isHaveSwitch));

    }

    @Override
    public void tempAutoSet(HeartAutoTestBean bean) {
        // setHeartAuto, tempAutoSet and oAutoSet all take HeartAutoTestBean; which measurement the
        // bean configures depends only on which SettingIssuedUtils method receives it.
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.tempAutoSet(bean));

    }

    @Override
    public void oAutoSet(HeartAutoTestBean bean) {
        // The interface name oAutoSet maps to SettingIssuedUtils.setOAuto.
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.setOAuto(bean));

    }

    @Override
    public void switchO(boolean isHaveSwitch) {
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.switchO(isHaveSwitch));

    }

    @Override
    public void sysnContact(List<ContactEntity> entitys) {
        // The null check guards only the logging loop; a null list is still passed to
        // SettingIssuedUtils.sysnContact in the write below.
        if (entitys != null )
        {
            for (ContactEntity entity : entitys) {
                // toString is called on every element, so a null entry throws before anything is
                // written.
                LogUtils.e("ContactEntity::"+entity.toString());
            }
        }
         NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.sysnContact(entitys));
    }

    @Override
    public void requsetSettingInfo(byte key) {
        LogUtils.e("状态：请求设置信息新API");
        // The key byte reaches SettingIssuedUtils unchanged; this keyed request sits alongside the
        // deprecated no-argument version in GeneralDriver.
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.requsetSettingInfo(key));
    }

    @Override
    public void weatherSetting(WeatherBean today, WeatherBean tomorrow, WeatherBean afterTomorrow) {
        // All three days are encoded into one byte array and sent in a single write, in today,
        // tomorrow, after-tomorrow order.
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.weatherSetting( today,  tomorrow,  afterTomorrow));

    }

    @Override
    public void drinkWater(WaterRemindBean  bean)
    {
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.drinkWater(bean));
    }

    @Override
    public void sysnWomanHealth(WomanHealthBean bean) {
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.sysnWomanHealth(bean));
    }
}
