/*
 * Checks one full sync end to end. A SimBracelet is preloaded with today's steps, heart rate,
 * blood pressure, SpO2 and temperature plus one night of sleep, then connected, and every kind is
 * read back from its database service. HomeActivity is built and switched to its second tab before
 * the connection, so the chart and sleep total it shows afterwards must have been refreshed by the
 * sync, not loaded at creation.
 */
package com.mitario.bracelet.ble;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.mitario.bracelet.R;
import com.mitario.bracelet.TestSupport;
import com.mitario.bracelet.databaseMoudle.blood.BloodServiceImpl;
import com.mitario.bracelet.databaseMoudle.hr.HrServiceImpl;
import com.mitario.bracelet.databaseMoudle.ox.OxServiceImpl;
import com.mitario.bracelet.databaseMoudle.sleep.DaySleepEntity;
import com.mitario.bracelet.databaseMoudle.sleep.SleepServiceImpl;
import com.mitario.bracelet.databaseMoudle.step.StepServiceImpl;
import com.mitario.bracelet.databaseMoudle.temp.TempServiceImpl;
import com.mitario.bracelet.home.HomeActivity;
import com.mitario.bracelet.utils.UserUtils;
import com.selviro.yykjble.ble.core.conn.BleHelperManager;
import com.selviro.yykjble.sim.SimBracelet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    @Test
    public void syncStoresEveryKindAndRefreshesStepsAndSleep() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.click(home.findViewById(R.id.second));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        String today = day.format(c.getTime());
        c.add(Calendar.DATE, -1);
        String yesterday = day.format(c.getTime());
        SimBracelet band = new SimBracelet("C0:11:22:33:44:66", "Y1");
        // Step slots count 15 minutes: slot 32 is 480 minutes (08:00) and slot 68 is 1020 (17:00);
        // the argument after the slot is the step count, 500 + 300 = 800 for the day. The
        // temperature's two numbers are read back as 36.6.
        band.addStep(today, 32, 500, 400, 20).addStep(today, 68, 300, 200, 10)
                .addHeartRate(today, 3600, 72).addBlood(today, 3600, 121, 79)
                .addOxygen(today, 3600, 97).addTemp(today, 3600, 36, 6);
        // Last night, stage changes from 22:00 to 07:00: 5 h deep, 3.5 h light, 30 min awake.
        band.addSleep(yesterday, 22 * 60, 2).addSleep(yesterday, 23 * 60, 1);
        // Each pair is a minute of day and a mode (1 deep, 2 light, 3 awake) lasting until the
        // next pair. From the evening: light 60, deep 120, light 60, deep 120, light 60, deep 60,
        // awake 30, light 30, then the 07:00 awake entry ends the night, giving deep 300, light
        // 210 and awake 30.
        int[][] morning = {{60, 2}, {120, 1}, {240, 2}, {300, 1}, {360, 3}, {390, 2}, {420, 3}};
        for (int[] m : morning) {
            band.addSleep(today, m[0], m[1]);
        }
        BleHelperManager.getInstance().connectDevice(band.mac);
        // Gives the connection and the whole sync time to finish before anything is read.
        TestSupport.idleFor(5);

        String user = UserUtils.getUserId();
        assertEquals(2, StepServiceImpl.getInstance().queryDayMinuteDataListAsc(user, today).size());
        assertEquals("800", StepServiceImpl.getInstance().getDayDate(user, today).getSteps());
        // Only one reading of each kind was added, so row 0 is that reading.
        assertEquals(72, HrServiceImpl.getInstance().ListAllData(user).get(0).getCount());
        assertEquals(121, BloodServiceImpl.getInstance().ListAllData(user).get(0).getBpH());
        assertEquals(79, BloodServiceImpl.getInstance().ListAllData(user).get(0).getBpL());
        assertEquals(97, OxServiceImpl.getInstance().ListAllData(user).get(0).getCount());
        assertEquals(36.6f, TempServiceImpl.getInstance().ListAllData(user).get(0).getCount(), 0.01f);
        DaySleepEntity night = SleepServiceImpl.getInstance().findToday(user);
        assertEquals(300, night.getDeep());
        assertEquals(210, night.getLight());
        assertEquals(30, night.getAwake());

        BarChart chart = home.findViewById(R.id.mBarChart);
        // mData is the chart's private data field, read by reflection to see the entries the
        // activity handed the chart.
        BarData bars = ReflectionHelpers.getField(chart, "mData");
        // 08:00 and 17:00 bars.
        assertEquals(500f, bars.getDataSets().get(0).getEntries().get(8).getY(), 0f);
        // Entries are indexed by hour, so slot 32 / 4 = 8 and slot 68 / 4 = 17.
        assertEquals(300f, bars.getDataSets().get(0).getEntries().get(17).getY(), 0f);
        // 300 + 210 + 30 = 540 minutes, shown as whole hours padded to two digits: "09".
        assertEquals("09" + home.getString(R.string.hours_txt), ((TextView) home.findViewById(R.id.total_sleep_dtime)).getText().toString());
    }
}
