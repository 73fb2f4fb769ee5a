/*
 * Robolectric tests that the profile screens and the step-goal screen save their values, show them
 * and send them to a simulated bracelet. setUp connects the bracelet and opens the Mine tab. Each
 * picker screen is opened from a row, moved by a tap offset from its wheel's centre, confirmed and
 * torn down. The test then checks the row texts, the setting frames under keys 0x04 and 0x03, and
 * the sync events that DataSyncHelper announces.
 */
package com.mitario.bracelet.function.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.mitario.bracelet.R;
import com.mitario.bracelet.TestSupport;
import com.mitario.bracelet.function.Screens;
import com.mitario.bracelet.home.HomeActivity;
import com.mitario.bracelet.observerModule.DataSyncHelper;
import com.mitario.bracelet.sharedpreferences.SharePreferenceUser;
import com.selviro.yykjble.sim.SimBracelet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Both fields are set anew by setUp before each test.
     */
    SimBracelet sim;
    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
        sim = Screens.connect();
        home = Screens.mine();
    }

    /** Moves the wheel by rows (a tap that many rows off centre) and confirms. */
    private void pick(ActivityController<?> screen, int rows) {
        View wheel = screen.get().findViewById(R.id.data_picker);
        // Rows are taken as 40 dp tall, converted to pixels with the screen density. A positive
        // count taps below the centre and a negative one taps above it.
        Screens.tap(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f + rows * 40 * wheel.getResources().getDisplayMetrics().density);
        View ok = screen.get().findViewById(R.id.btn_config);
        // The confirm button must be visible before it is clicked, or the choice would not be
        // saved.
        assertEquals(View.VISIBLE, ok.getVisibility());
        TestSupport.click(ok);
        // The picker screen is driven through its remaining lifecycle by hand, and settle then
        // runs the work it queued.
        screen.pause().stop().destroy();
        Screens.settle();
    }

    @Test
    public void profileRowsAndStepGoalAreSavedAndSent() {
        ActivityController<UserInfoActivity> info = Screens.open(home, R.id.rl_profile, UserInfoActivity.class);
        TextView age = info.get().findViewById(R.id.tv_age_value);
        // The default age is 25, so the two-row move below must give 27.
        assertEquals("25", age.getText().toString());

        ActivityController<SexActivity> sex = Screens.open(info.get(), R.id.rl_sex, SexActivity.class);
        TestSupport.click(sex.get().findViewById(R.id.girl));
        TestSupport.click(sex.get().findViewById(R.id.btn_config));
        sex.pause().stop().destroy();
        Screens.settle();
        pick(Screens.open(info.get(), R.id.rl_age, AgeActivity.class), 2);
        pick(Screens.open(info.get(), R.id.rl_height, HeightActivity.class), 5);
        pick(Screens.open(info.get(), R.id.rl_weight, WeightActivity.class), -3);
        // The info screen is paused and resumed before its rows are read back.
        info.pause().resume();

        assertEquals("27", age.getText().toString());
        assertEquals("175cm", ((TextView) info.get().findViewById(R.id.tv_height_value)).getText().toString());
        assertEquals("57kg", ((TextView) info.get().findViewById(R.id.tv_weight_value)).getText().toString());
        assertEquals(((TextView) info.get().findViewById(R.id.tv_sex_value)).getText().toString(), home.getString(R.string.girl));
        // girl (top bit 0), age 27, height 175 in 9 bits, weight 57 in 8 bits
        assertArrayEquals(new byte[]{27, 87, (byte) (128 + 7), 1 << 5}, sim.settings.get(0x04));

        ActivityController<StepTargetActivity> goal = Screens.open(home, R.id.rl_traget_step, StepTargetActivity.class);
        // A new goal is announced as a target sync, which the temperature screens don't take for theirs.
        List<Integer> syncs = new ArrayList<>();
        // The method reference collects every announced sync type in order, so duplicates would
        // show up in the list.
        DataSyncHelper.DataSyncListener listener = syncs::add;
        DataSyncHelper.getInstance().registerListener(listener);
        pick(goal, 3);
        DataSyncHelper.getInstance().unRegisterListener(listener);
        // Exactly one event is expected, and it must be a target sync.
        assertEquals(Arrays.asList(DataSyncHelper.TYPE_TARGET), syncs);
        assertFalse(syncs.contains(DataSyncHelper.TYPE_TEMP));
        assertEquals(8000, (int) SharePreferenceUser.readShareMember(home).getAimStep());
        // 8000 is 0x1F40, sent big-endian in four bytes.
        assertArrayEquals(new byte[]{0, 0, 0x1F, 0x40}, sim.settings.get(0x03));
        assertEquals("8000" + home.getString(R.string.step_unit_txt), ((TextView) home.findViewById(R.id.tv_step_target)).getText().toString());
    }
}
