/*
 * Robolectric tests of the Home screen's steps and sleep tabs, each starting from a fresh
 * HomeActivity. The steps test stores step records for today and checks the hourly bar chart. It
 * then connects a simulated bracelet and waits until its live totals reach the goal ring and the
 * distance and calorie texts, and repeats the wait after a pull to refresh. The sleep test stores
 * last night's records and checks the totals, the stage times and percentages, and the quality
 * text.
 */
package com.mitario.bracelet.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.mitario.bracelet.R;
import com.mitario.bracelet.TestSupport;
import com.mitario.bracelet.databaseMoudle.Records;
import com.mitario.bracelet.home.fragment.Stepfragment;
import com.mitario.bracelet.view.MyCircleBar;
import com.selviro.yykjble.ble.core.conn.BleHelperManager;
import com.selviro.yykjble.sim.SimBracelet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class StepsAndSleepTabsTest {

    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
        // A new Home for each test, so neither test sees the other's records.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void stepsTabShowsTheDaysBarsAndTheBraceletsTotalOnTheGoalRing() throws Exception {
        MyCircleBar ring = home.findViewById(R.id.show_progress);
        BarChart chart = home.findViewById(R.id.mBarChart);
        assertEquals("0.0km", text(R.id.mileage_txt));
        assertEquals("0kcal", text(R.id.heat_txt));
        assertEquals(0, ring.getProgress());
        // The chart has one bar per hour, all empty before any record exists.
        assertEquals(Collections.nCopies(24, 0), Records.bars(chart));

        // The expected bars sum the second values per hour: slots 32 and 33 both fall in hour 8
        // (1200+300=1500) and slot 72 in hour 18. This fits four slots an hour.
        Records.steps(Records.day(0), new int[]{32, 1200, 900, 50}, new int[]{33, 300, 200, 12}, new int[]{72, 500, 400, 20});
        List<Integer> hours = new ArrayList<>(Collections.nCopies(24, 0));
        hours.set(8, 1500);
        hours.set(18, 500);
        assertEquals(hours, Records.bars(chart));

        // Once connected the bracelet's live total shows; a pull to refresh asks it again.
        SimBracelet bracelet = new SimBracelet("AA:BB:CC:DD:EE:02", "Y1");
        bracelet.totalSteps = 2000;
        bracelet.totalDistance = 1549;
        bracelet.totalKcal = 82;
        BleHelperManager.getInstance().connectDevice(bracelet.mac);
        waitFor(() -> ring.getProgress() == 2000);
        // A distance of 1549 is shown as 1.5km, rounded to one decimal.
        assertEquals("1.5km", text(R.id.mileage_txt));
        assertEquals("82kcal", text(R.id.heat_txt));
        // maxProgress is private, so reflection reads the ring's goal of 5000.
        Field max = MyCircleBar.class.getDeclaredField("maxProgress");
        max.setAccessible(true);
        assertEquals(5000, max.get(ring));
        bracelet.totalSteps = 2600;
        ((Stepfragment) home.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        waitFor(() -> ring.getProgress() == 2600);
        // waitFor returns quietly on timeout, so the progress is asserted again here.
        assertEquals(2600, ring.getProgress());
    }

    /** Runs the main looper (and the SDK's write pacing in real time) until done, up to about 20 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 100 ms give the 20 s bound; the condition is checked before each
        // round.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            TestSupport.idleFor(1);
            Thread.sleep(100);
        }
    }

    @Test
    public void sleepTabShowsLastNightsTotalsStagesAndQuality() {
        TestSupport.click(home.findViewById(R.id.second));
        assertEquals("No sleep data", text(R.id.sleep_qk_txt));
        // Hours and minutes sit in separate views, so their texts are joined before comparing.
        assertEquals("00h00min", text(R.id.total_sleep_dtime) + text(R.id.total_sleep_ttime));
        assertEquals("Deep sleep 0%", text(R.id.deep_sleep_bfb));

        // One day back is last night, the night the tab reports.
        Records.sleep(Records.day(-1), Records.NIGHT);

        assertEquals("Last night's sleep: good", text(R.id.sleep_qk_txt));
        assertEquals("09h00min", text(R.id.total_sleep_dtime) + text(R.id.total_sleep_ttime));
        assertEquals("03h00min", text(R.id.deep_sleep_dtime) + text(R.id.deep_sleep_ttime));
        assertEquals("05h30min", text(R.id.somnolence_sleep_dtime) + text(R.id.somnolence_sleep_ttime));
        assertEquals("00h30min", text(R.id.sober_dtime) + text(R.id.sober_ttime));
        // Of 540 minutes, 180 deep is 33.3%, shown as 33%.
        assertEquals("Deep sleep 33%", text(R.id.deep_sleep_bfb));
        assertEquals("Light sleep 61%", text(R.id.somnolence_sleep_bfb));
        // 30 of 540 minutes is 5.6%, shown as 6%, so the percentages are rounded rather than
        // truncated.
        assertEquals("Awake 6%", text(R.id.sosleep_bfb));
        assertEquals(View.VISIBLE, home.findViewById(R.id.clv_sleep).getVisibility());
    }
}
