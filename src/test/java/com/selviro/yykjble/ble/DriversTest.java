/*
 * Connects a simulated bracelet and calls every public method of the general and setting drivers
 * through check. check scans the frames the bracelet received during the call, asserts one carries
 * the expected command and key, that the send flag is clear, and that the expected answer reached
 * the phone through the callbacks. A second test connects with the phone model set to an AL00 one
 * and checks the GATT clients left on the device.
 */
package com.selviro.yykjble.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;

import com.mitario.bracelet.TestSupport;
import com.selviro.yykjble.BasicSetInfo;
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
import com.selviro.yykjble.ble.callback.BleInfoCallback;
import com.selviro.yykjble.ble.callback.utils.BleInfo;
import com.selviro.yykjble.ble.callback.utils.BleInfoHelper;
import com.selviro.yykjble.ble.core.conn.BleHelperManager;
import com.selviro.yykjble.ble.enums.DeviceContro;
import com.selviro.yykjble.ble.enums.SettingSuccess;
import com.selviro.yykjble.ble.send.imp.GeneralDriver;
import com.selviro.yykjble.ble.send.imp.SettingDriver;
import com.selviro.yykjble.ble.utils.NotifyOrWriteUtils;
import com.selviro.yykjble.sim.SimBracelet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DriversTest {

    private SimBracelet band;
    /**
     * Filled by the callbacks and by check from the bracelet's 0xBA frames; cleared at the start
     * of each check, so it holds only that call's answers.
     */
    private final List<String> answers = new ArrayList<>();
    /**
     * Counted up by check and compared at the end with the drivers' public method count.
     */
    private int calls;

    /** Each public driver call: the bracelet gets its frame, acks it (the queue is free again), and the phone sees the answer. */
    @Test
    public void everyDriverCallGetsItsAnswer() throws Exception {
        TestSupport.start();
        band = new SimBracelet("C0:11:22:33:44:88", "Y1");
        BleHelperManager.getInstance().connectDevice(band.mac);
        TestSupport.idleFor(5);
        BleInfoHelper.addCallBack(new BleInfoCallback() {
            public void callDeviceContro(DeviceContro c) { answers.add(c.name()); }
            public void callSettingSuccess(SettingSuccess s, boolean ok) { answers.add(ok ? s.name() : "failed"); }
            public void callAlarmclock(List<AlarmClockBean> list) { answers.add("alarms " + list.size()); }
            public void callUserUpdate() { }
            public void settingInfo(int type) { answers.add("info " + type); }
        });
        // Connection states go into answers too; the unbind check expects one of them.
        BleHelperManager.getInstance().registerConnCallback(state -> answers.add(state.name()));
        GeneralDriver g = BasicSetInfo.getInstance().getGeneraDriver();
        SettingDriver s = BasicSetInfo.getInstance().getSettingDriver();
        AlarmClockBean alarm = new AlarmClockBean();
        alarm.setYear(2026);
        alarm.setMonth(5);
        alarm.setDay(4);
        alarm.setHour(6);
        alarm.setMinute(45);
        alarm.setReport(0x7F);
        HeartAutoTestBean auto = new HeartAutoTestBean();
        WomanHealthBean woman = new WomanHealthBean();
        woman.setLastEndYear(2026);
        WeatherBean sun = new WeatherBean(1, true, 21);

        // Each check gives the command and key bytes the sent frame must carry and the answer
        // expected back.
        check(0x02, 0x01, "SUCCESS_KEY_SETTING_SYS_TIME", s::settingSysTime);
        check(0x02, 0x02, "SUCCESS_KEY_SETTING_SET_ALARM_CLOCK", () -> s.settingAlarmClock(Collections.singletonList(alarm)));
        check(0x02, 0x03, "SUCCESS_KEY_SETTING_SPORT_TARGET", () -> s.setSportTarget(8000));
        check(0x02, 0x04, "SUCCESS_KEY_SETTING_PROFILE", () -> s.setProfile(new InfoBean()));
        check(0x02, 0x05, "SUCCESS_KEY_SETTING_SEDENTARY_REMIND", () -> s.settingSedentaryRemind(new SedentaryRemindBean()));
        check(0x02, 0x07, "SUCCESS_KEY_SETTING_NOTIFY_REMIND", () -> s.settingNotify(new NotifyBean()));
        check(0x02, 0x08, "SUCCESS_KEY_SETTING_DEVICE_BASIS", () -> s.settingDeviceBasis(true, false));
        check(0x02, 0x09, "SUCCESS_KEY_SETTING_BASIC_HAND_BRIGHT", () -> s.settingDeviceBasisHandBriht(new PowerLowerBean(1, 7, 30, 21, 15)));
        check(0x02, 0x0A, "SUCCESS_KEY_SETTING_SWITCH_MATCHING", () -> s.setMatching(true));
        check(0x02, 0x0B, "SUCCESS_KEY_SETTING_FIND_BRACELET", () -> s.findBracelet(true));
        check(0x02, 0x0C, "SUCCESS_KEY_SETTING_SWITCH_PHOTO", () -> s.switchPhoto(true));
        check(0x02, 0x0D, "DEVICE_CLOSE_HEART_TEST", () -> s.switchHeart(true));
        check(0x02, 0x0E, "DEVICE_CLOSE_BLOOD_TEST", () -> s.switchBloodPressure(true));
        check(0x02, 0x0F, "SUCCESS_KEY_SETTING_BASIC_SLEEP_MONITORING", () -> s.settingSleepNonitring(new PowerLowerBean(1, 22, 0, 7, 0)));
        check(0x02, 0x11, "SUCCESS_KEY_SETTING_SWITCH_ANDROD_CALL", () -> s.androidCall(1, "Ann"));
        check(0x02, 0x12, "SUCCESS_KEY_SETTING_SWITCH_ANDROID_CONTENT", () -> s.messagePush(3, "Dinner at eight, table for two"));
        check(0x02, 0x13, "SUCCESS_KEY_SETTING_WEATHER", () -> s.weatherSetting(sun, sun, sun));
        check(0x02, 0x14, "SUCCESS_KEY_SETTING_BASIC_DISTURB_MODE", () -> s.settingDisturbMode(new PowerLowerBean(1, 22, 0, 8, 0)));
        check(0x02, 0x15, "SUCCESS_KEY_SETTING_SET_LANGUAGE", () -> s.setLanguage(1));
        check(0x02, 0x16, "SUCCESS_KEY_SETTING_SET_HEART_AUTO", () -> s.setHeartAuto(auto));
        // Units and 24 h have no SettingSuccess value of their own.
        check(0x02, 0x19, "SUCCESS_UNKONW", () -> s.unitSet(true, true, true));
        check(0x02, 0x1A, "SUCCESS_UNKONW", () -> s.setSystem24(true));
        check(0x02, 0x1B, "DEVICE_CLOSE_TEMP_TEST", () -> s.switchTemp(true));
        check(0x02, 0x1C, "SUCCESS_KEY_SETTING_SET_TEMP_AUTO", () -> s.tempAutoSet(auto));
        check(0x02, 0x1D, "DEVICE_CLOSE_O_TEST", () -> s.switchO(true));
        check(0x02, 0x1F, "SUCCESS_KEY_SETTING_SET_O_AUTO", () -> s.oAutoSet(auto));
        check(0x02, 0x20, "SUCCESS_KEY_SETTING_SYNC_CONTACT", () -> s.sysnContact(Arrays.asList(new ContactEntity("Ann", "5550101"), new ContactEntity("Bob", "5550102"))));
        check(0x02, 0x26, "SUCCESS_KEY_SETTING_DRINK_WATER", () -> s.drinkWater(new WaterRemindBean()));
        check(0x02, 0x29, "SUCCESS_KEY_SETTING_WOMAN_HEALTH", () -> s.sysnWomanHealth(woman));
        check(0x0A, 0x07, "info 7", () -> s.requsetSettingInfo((byte) 0x07));
        check(0x08, 0x00, "alarms 1", g::requsetAlarmClockInfo);
        // The read-backs land in BleInfo.
        assertEquals("1 7:30 21:15", BleInfo.handBrightBean.getPowerSwitch() + " " + BleInfo.handBrightBean.getStartHour() + ":"
                + BleInfo.handBrightBean.getStartMinute() + " " + BleInfo.handBrightBean.getEndHour() + ":" + BleInfo.handBrightBean.getEndMinute());
        // The alarm read back matches the one set at 0x02/0x02 (6 * 60 + 45 = 405 minutes), just
        // as the hand-bright read-back matches the PowerLowerBean sent at 0x02/0x09.
        assertEquals(6 * 60 + 45, BleInfo.alarmClockBeanList.get(0).getHour() * 60 + BleInfo.alarmClockBeanList.get(0).getMinute());

        // A null answer means only the frame is checked.
        check(0x09, 0x00, null, g::requsetSettingInfo);
        // The bracelet's 0xBA reply carries 05 0C, not the sent key 0D; check records replies from
        // bytes 3 and 4.
        check(0x05, 0x0D, "BA 05 0C", g::curretStep);
        check(0x05, 0x06, "BA 05 08", () -> g.backRun(false));
        // Bind: its ack sends the time.
        check(0x03, 0x00, "SUCCESS_KEY_SETTING_SYS_TIME", g::bandleDevice);
        check(0x0D, 0x00, "info 0", g::restoreFactory);
        // The answer is a connection state name from the connection callback.
        check(0x04, 0x00, "HANDDISCONN", g::unbandleDevice);
        // getMethods also counts inherited public methods, so any new public driver method without
        // a check makes the counts differ.
        assertEquals(GeneralDriver.class.getMethods().length + SettingDriver.class.getMethods().length, calls);
    }

    /** On an AL00 phone a throwaway client is opened and dropped before the connect; it is closed, not left holding a client slot. */
    @Test
    public void anAl00PhoneClosesItsThrowawayClientAndConnects() throws Exception {
        TestSupport.start();
        // The model is set before connectDevice, whose connect path this test checks.
        ShadowBuild.setModel("LDN-AL00");
        band = new SimBracelet("C0:11:22:33:44:77", "Y1");
        BleHelperManager.getInstance().connectDevice(band.mac);
        TestSupport.idleFor(5);
        // The shadow device keeps every GATT client opened on it; there must be two, the first,
        // dropped one closed and the bracelet still connected.
        List<BluetoothGatt> gatts = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(band.mac)).getBluetoothGatts();
        assertEquals(2, gatts.size());
        assertTrue(shadowOf(gatts.get(0)).isClosed());
        assertTrue(band.isConnected());
    }

    /**
     * mark limits the scan to frames received during this call. Frames from the phone start with
     * 0xAB, with the command at byte 3 and the key at byte 5. The signed bytes are compared with
     * ints, which matches only while cmd and key stay below 0x80, as every value here does.
     */
    private void check(int cmd, int key, String answer, Runnable call) {
        int mark = band.received.size();
        answers.clear();
        call.run();
        TestSupport.idle();
        calls++;
        boolean framed = false;
        for (byte[] f : band.received.subList(mark, band.received.size())) {
            framed |= f[0] == (byte) 0xAB && f[3] == cmd && f[5] == key;
            if (f[0] == (byte) 0xBA) {
                answers.add(String.format("BA %02X %02X", f[3], f[4]));
            }
        }
        String row = String.format("%02X/%02X %s", cmd, key, answers);
        assertTrue(row, framed);
        // A cleared flag shows the ack freed the queue for the next call.
        assertFalse(row, NotifyOrWriteUtils.isSend);
        // row, used as the failure message, lists the command, key and the answers collected, so a
        // failure shows what came back.
        assertTrue(row, answer == null || answers.contains(answer));
    }
}
