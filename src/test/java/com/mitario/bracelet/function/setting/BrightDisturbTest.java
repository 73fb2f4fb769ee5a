/*
 * Checks two time-window settings screens, raise-to-wake and do-not-disturb, against a simulated
 * bracelet. For each screen, the test seeds the bracelet's stored setting, opens the screen from
 * the Mine tab, and checks the hours read back from the bracelet. It then changes the switch and
 * one hour, closes the screen, and checks the frame the bracelet received. Times travel as minutes
 * since midnight in two big-endian bytes.
 */
package com.mitario.bracelet.function.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.mitario.bracelet.R;
import com.mitario.bracelet.TestSupport;
import com.mitario.bracelet.function.Screens;
import com.mitario.bracelet.home.HomeActivity;
import com.selviro.yykjble.sim.SimBracelet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BrightDisturbTest {

    SimBracelet sim;
    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
        // Each test starts already linked and on the Mine tab, which is where both screens are
        // opened from.
        sim = Screens.connect();
        home = Screens.mine();
    }

    @Test
    public void switchesAndHoursAreReadBackChangedAndSentOnClose() {
        // raise-to-wake on the bracelet: on, 08:00 to 22:30
        sim.settings.put(0x09, new byte[]{1, 0x01, (byte) 0xE0, 0x05, 0x46});
        ActivityController<BrightSceenActivity> bright = Screens.open(home, R.id.rl_device_switch_taishou, BrightSceenActivity.class);
        Screens.settle();
        BrightSceenActivity b = bright.get();
        assertEquals("08:00", Screens.text(b, R.id.item_tv_sedentary_start_time));
        assertEquals("22:30", Screens.text(b, R.id.item_tv_sedentary_end_time));
        assertEquals(View.VISIBLE, b.findViewById(R.id.ll_value).getVisibility());
        // Picking hour 23 makes the start later than the 22:30 end, so the end is shown with the
        // next-day prefix.
        Screens.choose(b, R.id.rl_sedentary_start_time, 23);
        assertEquals(b.getString(R.string.next_day_text) + "22:30", Screens.text(b, R.id.item_tv_sedentary_end_time));
        TestSupport.click(b.findViewById(R.id.cb_sedentary_switch));
        // Turning the switch off hides the row with the hours.
        assertEquals(View.GONE, b.findViewById(R.id.ll_value).getVisibility());
        // The setting is sent only when the screen is closed, and `settle` lets that frame reach
        // the bracelet.
        bright.pause().stop().destroy();
        Screens.settle();
        // 0 for off, then 0x0564 (1380 minutes, 23:00) as the new start, with the 22:30 end
        // unchanged.
        assertArrayEquals(new byte[]{0, 0x05, 0x64, 0x05, 0x46}, sim.settings.get(0x09));

        // do-not-disturb on the bracelet: off, 22:00 to 07:00
        sim.settings.put(0x14, new byte[]{0, 0x05, 0x28, 0x01, (byte) 0xA4});
        ActivityController<DisturbSwitchActivity> disturb = Screens.open(home, R.id.rl_disturb_title, DisturbSwitchActivity.class);
        Screens.settle();
        DisturbSwitchActivity d = disturb.get();
        assertEquals("22:00", Screens.text(d, R.id.item_tv_sedentary_start_time));
        // The 07:00 end comes before the 22:00 start, so it is shown as falling on the next day.
        assertEquals(d.getString(R.string.next_day_text) + "07:00", Screens.text(d, R.id.item_tv_sedentary_end_time));
        TestSupport.click(d.findViewById(R.id.cb_sedentary_switch));
        Screens.choose(d, R.id.rl_sedentary_end_time, 23);
        // Once the end is 23:00, after the 22:00 start, the next-day prefix goes away.
        assertEquals("23:00", Screens.text(d, R.id.item_tv_sedentary_end_time));
        disturb.pause().stop().destroy();
        Screens.settle();
        // Switch on, start unchanged, and end 0x0564, which is 1380 minutes or 23:00.
        assertArrayEquals(new byte[]{1, 0x05, 0x28, 0x05, 0x64}, sim.settings.get(0x14));
    }
}
