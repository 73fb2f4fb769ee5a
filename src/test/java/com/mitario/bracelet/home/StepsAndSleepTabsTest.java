package com.mitario.bracelet.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.mitario.bracelet.R;
import com.mitario.bracelet.TestSupport;
import com.mitario.bracelet.databaseMoudle.Records;
import com.mitario.bracelet.view.MyCircleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StepsAndSleepTabsTest {

    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void stepsTabShowsTheDaysTotalsGoalRingAndHourlyBars() throws Exception {
        MyCircleBar ring = home.findViewById(R.id.show_progress);
        BarChart chart = home.findViewById(R.id.mBarChart);
        assertEquals("0.0km", text(R.id.mileage_txt));
        assertEquals("0kcal", text(R.id.heat_txt));
        assertEquals(0, ring.getProgress());
        assertEquals(Collections.nCopies(24, 0), Records.bars(chart));

        Records.steps(Records.day(0), new int[]{32, 1200, 900, 50}, new int[]{33, 300, 200, 12}, new int[]{72, 500, 400, 20});
        Records.total(2000, 1549, 82);
        TestSupport.idleFor(2);

        List<Integer> hours = new ArrayList<>(Collections.nCopies(24, 0));
        hours.set(8, 1500);
        hours.set(18, 500);
        assertEquals(hours, Records.bars(chart));
        assertEquals("1.5km", text(R.id.mileage_txt));
        assertEquals("82kcal", text(R.id.heat_txt));
        assertEquals(2000, ring.getProgress());
        Field max = MyCircleBar.class.getDeclaredField("maxProgress");
        max.setAccessible(true);
        assertEquals(5000, max.get(ring));
    }

    @Test
    public void sleepTabShowsLastNightsTotalsStagesAndQuality() {
        TestSupport.click(home.findViewById(R.id.second));
        assertEquals("No sleep data", text(R.id.sleep_qk_txt));
        assertEquals("00h00min", text(R.id.total_sleep_dtime) + text(R.id.total_sleep_ttime));
        assertEquals("Deep sleep 0%", text(R.id.deep_sleep_bfb));

        Records.sleep(Records.day(-1), Records.NIGHT);

        assertEquals("Last night's sleep: good", text(R.id.sleep_qk_txt));
        assertEquals("09h00min", text(R.id.total_sleep_dtime) + text(R.id.total_sleep_ttime));
        assertEquals("03h00min", text(R.id.deep_sleep_dtime) + text(R.id.deep_sleep_ttime));
        assertEquals("05h30min", text(R.id.somnolence_sleep_dtime) + text(R.id.somnolence_sleep_ttime));
        assertEquals("00h30min", text(R.id.sober_dtime) + text(R.id.sober_ttime));
        assertEquals("Deep sleep 33%", text(R.id.deep_sleep_bfb));
        assertEquals("Light sleep 61%", text(R.id.somnolence_sleep_bfb));
        assertEquals("Awake 6%", text(R.id.sosleep_bfb));
        assertEquals(View.VISIBLE, home.findViewById(R.id.clv_sleep).getVisibility());
    }
}
