/*
 * Opens each device setting screen against a linked, simulated bracelet. The test seeds the
 * setting the bracelet holds, checks that the screen shows it, changes it through the screen's
 * controls, and checks the frame the bracelet stores when the screen closes. The `open` and
 * `close` helpers each let the looper run, so reads and sends happen before the assertions that
 * follow. Some screens are checked for side effects as well: the units redraw other screens, the
 * language change restarts the app, and the camera answers the bracelet's shutter.
 */
package com.mitario.bracelet.function.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.mitario.bracelet.R;
import com.mitario.bracelet.TestSupport;
import com.mitario.bracelet.base.activity.CameraActivity;
import com.mitario.bracelet.databaseMoudle.temp.DayTempEntity;
import com.mitario.bracelet.databaseMoudle.temp.TempServiceImpl;
import com.mitario.bracelet.databaseMoudle.util.DateTimeUtils;
import com.mitario.bracelet.home.HomeActivity;
import com.mitario.bracelet.home.history.temp.TempHistoryActivity;
import com.mitario.bracelet.utils.LanguageUtil;
import com.mitario.bracelet.utils.UserUtils;
import com.selviro.yykjble.bean.AlarmClockBean;
import com.selviro.yykjble.ble.core.conn.BleHelperManager;
import com.selviro.yykjble.sim.SimBracelet;
import com.selviro.yykjble.utils.AlarmClockUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.security.Permission;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Each setting screen shows what the connected bracelet holds (read back from it) and sends the
 * user's change as its setting frame when closed.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    private Application app;
    private SimBracelet sim;

    @Before
    public void setUp() throws Exception {
        // The bracelet is linked through the app's own connection manager and given six seconds of
        // idle time, so every test begins connected.
        app = TestSupport.start();
        sim = new SimBracelet("C1:D2:E3:F4:A5:B7", "Y1");
        BleHelperManager.getInstance().connectDevice(sim.mac);
        TestSupport.idleFor(6);
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> cls) {
        ActivityController<T> c = Robolectric.buildActivity(cls).setup();
        // Idling after setup lets the screen's read request get its reply from the bracelet before
        // the screen is checked.
        TestSupport.idle();
        return c;
    }

    private static void close(ActivityController<?> c) {
        // Screens send their frame as they close, and the idle lets the send finish before the
        // bracelet's settings are read.
        c.pause().stop().destroy();
        TestSupport.idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean checked(Activity a, int id) {
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    /** Taps a row, then the item at position in the list dialog it opens. */
    private static void choose(Activity a, int row, int position) {
        TestSupport.click(a.findViewById(row));
        // Picks the item from the most recent dialog, so this must run right after the tap that
        // opened that dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(position);
        TestSupport.idle();
    }

    @Test
    public void sedentaryReminder() {
        // On, 60 minutes (4 x 15), 09 to 18 h, every day.
        sim.settings.put(0x05, new byte[]{0, 1, 0, 0, 4, 9, 18, 0x7f});
        ActivityController<SedentaryRemindSettingActivity> c = open(SedentaryRemindSettingActivity.class);
        Activity a = c.get();
        assertTrue(checked(a, R.id.cb_sedentary_switch));
        // The interval shows as the count times 15 minutes: 4 gives "60min".
        assertEquals("09:00 18:00 60min", text(a, R.id.item_tv_sedentary_start_time) + " "
                + text(a, R.id.item_tv_sedentary_end_time) + " " + text(a, R.id.item_tv_interval));
        // End-hour position 20 gives 20:00, and interval position 1 gives a count of 2, which is
        // 30 minutes.
        choose(a, R.id.rl_sedentary_end_time, 20);
        choose(a, R.id.rl_interval, 1);
        close(c);
        byte[] sent = sim.settings.get(0x05);
        // Only the switch, the interval count, the start and end hours, and the day mask are
        // compared; 0x7f keeps all seven day bits set.
        assertArrayEquals(new byte[]{1, 2, 9, 20, 0x7f}, new byte[]{sent[1], sent[4], sent[5], sent[6], sent[7]});
    }

    @Test
    public void messageReminderSwitches() {
        // Call, WeChat and Instagram on.
        sim.settings.put(0x07, new byte[]{1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1});
        ActivityController<MessageRemindSetingActivity> c = open(MessageRemindSetingActivity.class);
        Activity a = c.get();
        assertTrue(checked(a, R.id.cb_notify_tel) && !checked(a, R.id.cb_notify_sms) && checked(a, R.id.cb_notify_wechat)
                && checked(a, R.id.cb_notify_instagram) && !checked(a, R.id.cb_notify_whatsapp));
        // SMS goes from off to on and calls from on to off, so the first two bytes swap places and
        // everything else stays the same.
        TestSupport.click(a.findViewById(R.id.cb_notify_sms));
        TestSupport.click(a.findViewById(R.id.cb_notify_tel));
        close(c);
        assertArrayEquals(new byte[]{0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 1}, sim.settings.get(0x07));
    }

    @Test
    public void heartRateAndTemperatureAutoMeasure() {
        // Setting key, screen: on, 30 min, 08:00 (480) to 20:00 (1200).
        Object[][] screens = {{0x16, HeartRateTestActivity.class}, {0x1C, TempRateTestActivity.class}};
        for (Object[] s : screens) {
            int key = (int) s[0];
            sim.settings.put(key, new byte[]{1, 0, 0, 30, 1, (byte) 0xE0, 4, (byte) 0xB0});
            ActivityController<? extends Activity> c = open((Class<? extends Activity>) s[1]);
            Activity a = c.get();
            assertTrue(checked(a, R.id.cb_sedentary_switch));
            assertEquals("08:00 20:00 30min", text(a, R.id.item_tv_sedentary_start_time) + " "
                    + text(a, R.id.item_tv_sedentary_end_time) + " " + text(a, R.id.item_tv_interval));
            // Start position 6 gives 06:00, sent as 0x0168 (360 minutes); interval position 1
            // gives 10 minutes; the end stays 0x04B0.
            choose(a, R.id.rl_sedentary_start_time, 6);
            choose(a, R.id.rl_interval, 1);
            close(c);
            assertArrayEquals(new byte[]{1, 0, 0, 10, 1, 0x68, 4, (byte) 0xB0}, sim.settings.get(key));
        }
    }

    @Test
    public void alarms() {
        // Alarm 0 at 07:30 on Mon, Wed and Fri (date 2030-01-01).
        sim.settings.put(0x02, new byte[]{120, 66, 119, (byte) 128, 0x15});
        ActivityController<AlarmActivity> c = open(AlarmActivity.class);
        ViewGroup rows = c.get().findViewById(R.id.ll_alarms);
        assertEquals("07:30 Mon、Wed、Fri true", row(rows, 0));
        assertEquals("08:00 Every day false", row(rows, 1));
        // Row 1 is an empty second alarm that shows the 08:00 every-day default and is off.
        TestSupport.click(rows.getChildAt(1).findViewById(R.id.tv_alarm_time));
        TimePickerDialog time = (TimePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        time.updateTime(6, 45);
        TestSupport.click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.click(rows.getChildAt(1).findViewById(R.id.tv_alarm_repeat));
        // Ticking the first five days, Monday to Friday, clears them from "Every day" and leaves
        // Saturday and Sunday, bits 5 and 6, or 96.
        for (int day = 0; day < 5; day++) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(day);
        }
        TestSupport.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.click(rows.getChildAt(1).findViewById(R.id.cb_alarm_switch));
        assertEquals("06:45 Sat、Sun true", row(rows, 1));
        close(c);
        // The alarm frame is parsed back with the library's own parser, giving hour, minute,
        // serial ID and day mask for each alarm.
        List<AlarmClockBean> sent = AlarmClockUtils.parsingAlarmClockForZero(sim.settings.get(0x02));
        assertEquals(2, sent.size());
        assertEquals("7:30 0 21, 6:45 1 96", alarm(sent.get(0)) + ", " + alarm(sent.get(1)));
    }

    private static String row(ViewGroup rows, int i) {
        ViewGroup r = (ViewGroup) rows.getChildAt(i);
        return ((TextView) r.findViewById(R.id.tv_alarm_time)).getText() + " " + ((TextView) r.findViewById(R.id.tv_alarm_repeat)).getText()
                + " " + ((CheckBox) r.findViewById(R.id.cb_alarm_switch)).isChecked();
    }

    private static String alarm(AlarmClockBean b) {
        return b.getHour() + ":" + b.getMinute() + " " + b.getSerialId() + " " + b.getReport();
    }

    @Test
    public void unitsAreSavedSentAndTheStepsTabRedraws() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The Steps tab is created before the units change, so the later check shows it redrawing
        // while it stays open.
        assertTrue(text(home.get(), R.id.mileage_txt).endsWith(app.getString(R.string.km_txt)));
        ActivityController<UnitSettingActivity> c = open(UnitSettingActivity.class);
        TestSupport.click(c.get().findViewById(R.id.rb_mile));
        TestSupport.click(c.get().findViewById(R.id.rb_lb));
        TestSupport.click(c.get().findViewById(R.id.rb_temp_f));
        close(c);
        // One byte each for distance, weight and temperature, and all three are switched to the
        // non-metric unit.
        assertArrayEquals(new byte[]{1, 1, 1}, sim.settings.get(0x19));
        assertTrue(text(home.get(), R.id.mileage_txt).endsWith(app.getString(R.string.mile_txt)));
        // The temperature history shows its °C records in °F: 36.5 °C is 97.7 °F.
        DayTempEntity temp = new DayTempEntity();
        String today = DateTimeUtils.formatDate("yyyy-MM-dd", new Date());
        // The record is dated today and tied to the current user, so the history screen opens on
        // it without any navigation.
        temp.setDataId(today + " 08:00:00_007");
        temp.setDateStr(today);
        temp.setTime(today + " 08:00:00");
        temp.setUserId(UserUtils.getUserId());
        temp.setCount(36.5f);
        TempServiceImpl.getInstance().saveOrUpdate(Collections.singletonList(temp));
        Activity history = open(TempHistoryActivity.class).get();
        TestSupport.idleFor(1);
        assertEquals("97.70", text(history, R.id.hr_avg_tv));
        c = open(UnitSettingActivity.class);
        // Reopening the screen shows all three choices were saved, not just sent.
        assertTrue(checked(c.get(), R.id.rb_mile) && checked(c.get(), R.id.rb_lb) && checked(c.get(), R.id.rb_temp_f));
    }

    @Test
    public void otherFunctionSwitches() {
        ActivityController<OtherFunctionActivity> c = open(OtherFunctionActivity.class);
        // Only find-phone is switched on, so byte 2 of the ten-byte frame is 1 and every other
        // byte is 0.
        TestSupport.click(c.get().findViewById(R.id.cb_find_phone));
        close(c);
        assertArrayEquals(new byte[]{0, 0, 1, 0, 0, 0, 0, 0, 0, 0}, sim.settings.get(0x08));
        c = open(OtherFunctionActivity.class);
        assertTrue(!checked(c.get(), R.id.cb_mistouch) && checked(c.get(), R.id.cb_find_phone));
    }

    @Test
    public void languageIsStoredSentAndTheAppRestarts() {
        ListView list = open(LanguageSettingActivity.class).get().findViewById(R.id.lv_language);
        // The restart ends the process with System.exit, which here would end the test run.
        SecurityManager old = System.getSecurityManager();
        // The replacement manager allows every permission except exit, so the app's `System.exit`
        // throws `SecurityException` instead of ending the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            // The `SecurityException` from the blocked exit is expected here. The old manager is
            // put back in `finally`, so the tests that follow run under the usual manager.
            shadowOf(list).performItemClick(7); // Español, code 6
        } catch (SecurityException exited) {
            // expected
        } finally {
            System.setSecurityManager(old);
        }
        assertEquals(6, LanguageUtil.getLanguageSetting());
        // The language is both saved locally and sent as the single-byte setting under key 0x15.
        assertArrayEquals(new byte[]{6}, sim.settings.get(0x15));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        // The restart reopens `HomeActivity` in a cleared task and kills the process, and
        // Robolectric's shadow records the kill.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void cameraTakesAPictureOnTheBraceletsShutter() {
        ActivityController<CameraActivity> c = open(CameraActivity.class);
        // Opening the camera screen turns the bracelet's camera mode on with value 1, and closing
        // it sends 0.
        assertArrayEquals(new byte[]{1}, sim.settings.get(0x0C));
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) c.get().findViewById(R.id.sv_camera)).getFakeSurfaceHolder();
        // Calling the surface callbacks by hand runs the activity's `surfaceCreated`, as if the
        // preview surface had been created.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The bracelet's control code 2 must save exactly one picture in the app's Pictures
        // folder, and code 4 must finish the screen.
        sim.control(2);
        TestSupport.idle();
        File[] pictures = c.get().getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, pictures.length);
        sim.control(4);
        TestSupport.idle();
        assertTrue(c.get().isFinishing());
        close(c);
        assertArrayEquals(new byte[]{0}, sim.settings.get(0x0C));
    }

    @Test
    public void aboutShowsTheAppVersionAndTheFirmware() throws Exception {
        String about = text(open(AboutUsActivity.class).get(), R.id.tv_content);
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        // The About text is used as the failure message, so a failed check shows what the screen
        // actually said.
        assertTrue(about, about.contains(version) && about.contains(sim.firmware));
    }
}
