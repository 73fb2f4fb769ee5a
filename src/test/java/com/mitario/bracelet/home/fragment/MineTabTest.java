/*
 * Robolectric tests of the Home screen's Mine tab. The first test reconnects a saved simulated
 * bracelet from the header and checks the header's name, firmware and battery texts, then sends a
 * find-bracelet command. The second test connects a bracelet first so that the rows tied to its
 * functions appear. It then taps each entry in turn and checks which activity each tap starts.
 * openMine must run before any view lookup, because it creates the Home instance that the text
 * helper reads.
 */
package com.mitario.bracelet.home.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.mitario.bracelet.R;
import com.mitario.bracelet.TestSupport;
import com.mitario.bracelet.base.activity.CameraActivity;
import com.mitario.bracelet.function.setting.AboutUsActivity;
import com.mitario.bracelet.function.setting.AlarmActivity;
import com.mitario.bracelet.function.setting.BrightSceenActivity;
import com.mitario.bracelet.function.setting.DisturbSwitchActivity;
import com.mitario.bracelet.function.setting.HeartRateTestActivity;
import com.mitario.bracelet.function.setting.LanguageSettingActivity;
import com.mitario.bracelet.function.setting.MessageRemindSetingActivity;
import com.mitario.bracelet.function.setting.OtherFunctionActivity;
import com.mitario.bracelet.function.setting.SedentaryRemindSettingActivity;
import com.mitario.bracelet.function.setting.TempRateTestActivity;
import com.mitario.bracelet.function.setting.UnitSettingActivity;
import com.mitario.bracelet.function.setting.contacts.MySelectedContactsActivity;
import com.mitario.bracelet.function.setting.help.HelpCenterActivity;
import com.mitario.bracelet.function.setting.woman.WomanHealthCycleSettingActivity;
import com.mitario.bracelet.function.user.StepTargetActivity;
import com.mitario.bracelet.function.user.UserInfoActivity;
import com.mitario.bracelet.home.HomeActivity;
import com.mitario.bracelet.sharedpreferences.DeviceBean;
import com.mitario.bracelet.sharedpreferences.SharePreferenceDevice;
import com.selviro.yykjble.ble.core.conn.BleHelperManager;
import com.selviro.yykjble.sim.SimBracelet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * The application returned by TestSupport.start, used for preferences, strings and
     * started-activity checks.
     */
    private Application app;
    /**
     * Null until openMine builds Home and switches to the fourth tab.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        app = TestSupport.start();
    }

    private void openMine() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.click(home.findViewById(R.id.fouth));
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void headerReconnectsTheSavedBraceletAndShowsIt() {
        SimBracelet sim = new SimBracelet("C1:D2:E3:F4:A5:B6", "Y1");
        // Saving the device before Home exists lets the header offer to reconnect it.
        SharePreferenceDevice.saveShareDevice(app, new DeviceBean(sim.mac, "Y1"));
        openMine();
        // Only the saved device is known at first, so the header reads unconnected until tapped.
        assertEquals(app.getString(R.string.unconnected), text(R.id.ble_state));
        TestSupport.click(home.findViewById(R.id.ble_state));
        TestSupport.idleFor(6);
        // The header shows the bracelet name and the last two bytes of its address, so
        // C1:D2:E3:F4:A5:B6 becomes Y1(A5:B6).
        assertEquals("Y1(A5:B6)", text(R.id.ble_state));
        assertEquals(app.getString(R.string.device_version_txt) + ":" + sim.firmware, text(R.id.ble_version));
        // A battery report sent after connecting must update the header without reopening the tab.
        sim.setBattery(55);
        TestSupport.idle();
        assertEquals(app.getString(R.string.device_electric_txt) + ":55%", text(R.id.ble_battery));
        TestSupport.click(home.findViewById(R.id.rl_device_find));
        assertArrayEquals(new byte[]{1}, sim.settings.get(0x0B));
    }

    @Test
    public void eachEntryOpensItsScreen() {
        // Camera permission is granted in advance so that the photo row's tap leads straight to
        // CameraActivity.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The temperature, unit, contacts and woman-health rows show for a bracelet that has them.
        BleHelperManager.getInstance().connectDevice(new SimBracelet("C1:D2:E3:F4:A5:B9", "Y1").mac);
        // The connection must finish before Home is built, so that the function rows already show
        // when the tab opens.
        TestSupport.idleFor(6);
        openMine();
        Object[][] entries = {{R.id.rl_profile, UserInfoActivity.class}, {R.id.rl_traget_step, StepTargetActivity.class},
                {R.id.rl_take_photo, CameraActivity.class}, {R.id.rl_device_alarm, AlarmActivity.class},
                {R.id.rl_long_sit, SedentaryRemindSettingActivity.class}, {R.id.rl_device_switch_taishou, BrightSceenActivity.class},
                {R.id.rl_disturb_title, DisturbSwitchActivity.class}, {R.id.rl_heart_auto, HeartRateTestActivity.class},
                {R.id.rl_temp_auto, TempRateTestActivity.class}, {R.id.rl_device_message, MessageRemindSetingActivity.class},
                {R.id.rl_contacts_list, MySelectedContactsActivity.class},
                {R.id.rl_woman_health, WomanHealthCycleSettingActivity.class}, {R.id.rl_device_unit_set, UnitSettingActivity.class},
                {R.id.rl_device_other_set, OtherFunctionActivity.class}, {R.id.rl_app_language, LanguageSettingActivity.class},
                {R.id.rl_help_center_set, HelpCenterActivity.class}, {R.id.rl_about, AboutUsActivity.class}};
        for (Object[] entry : entries) {
            View row = home.findViewById((int) entry[0]);
            // isShown is true only if the row and every ancestor are visible, which catches rows
            // hidden for a missing function.
            assertTrue(row.isShown());
            TestSupport.click(row);
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // activity started by this row's tap.
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
