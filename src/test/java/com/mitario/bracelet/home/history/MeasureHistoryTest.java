/*
 * Drives the Measure tab against a simulated bracelet and checks what each history screen renders.
 * setUp builds the home screen and a fresh simulator. histories connects, so the sync stores the
 * simulator's records, then opens every Measure page's history screen and clicks day, week and
 * month in turn, turning each selected page into one flat string. The tests build the expected
 * strings from the seeded records and compare the whole list at once, so the order is page by
 * page, then day, week and month.
 */
package com.mitario.bracelet.home.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.mitario.bracelet.R;
import com.mitario.bracelet.TestSupport;
import com.mitario.bracelet.databaseMoudle.util.DateTimeUtils;
import com.mitario.bracelet.home.HomeActivity;
import com.mitario.bracelet.home.fragment.HeartFragment;
import com.selviro.yykjble.ble.core.conn.BleHelperManager;
import com.selviro.yykjble.sim.SimBracelet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The heart-rate, blood-pressure, SpO2 and temperature history screens, opened from the Measure
 * tab's pages with the simulated bracelet connected.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasureHistoryTest {

    private HomeActivity home;
    /**
     * The tests seed its records before histories connects, so the sync on connect has them to
     * store.
     */
    private SimBracelet sim;
    /** Whether each history screen is recreated (as on rotation) once its three pages are shown. */
    private boolean recreate;

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        sim = new SimBracelet("C0:11:22:33:44:55", "Y1");
    }

    /**
     * Connects (the sync stores the bracelet's records), opens each Measure page's history and
     * tells what its day, week and month pages show on their selected (newest) tab.
     */
    private List<String> histories() throws Exception {
        BleHelperManager.getInstance().connectDevice(sim.mac);
        // Lets the connect and the record sync run before any screen is opened.
        TestSupport.idleFor(20);
        TestSupport.click(home.findViewById(R.id.third));
        // The cast assumes the Measure fragment is the second one in the home manager once the
        // third bottom tab is clicked.
        HeartFragment heart = (HeartFragment) home.getSupportFragmentManager().getFragments().get(1);
        // The tab strip's first child holds one view per Measure page, so its child count sets how
        // many history screens are visited.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) heart.getView().findViewById(R.id.stb_title)).getChildAt(0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TestSupport.click(tabs.getChildAt(i));
            TestSupport.click(heart.getView().findViewById(R.id.bh_right_btn));
            // The click only records the intent; the activity is then built from the class it
            // names, so the test follows whichever screen each page opens.
            Intent intent = shadowOf(home).getNextStartedActivity();
            ActivityController<? extends FragmentActivity> screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(FragmentActivity.class), intent).setup();
            FragmentActivity history = screen.get();
            int[] periods = {R.id.day_btn, R.id.week_btn, R.id.month_btn};
            // Only with recreate set, each period is shown once before recreation, so all three
            // period fragments exist for the manager to restore.
            for (int period : recreate ? periods : new int[0]) {
                TestSupport.click(history.findViewById(period));
                TestSupport.idleFor(1);
            }
            if (recreate) {
                // recreate() gives a new activity instance, so history is reassigned; the old
                // reference would point at the destroyed one.
                history = screen.recreate().get();
                TestSupport.idleFor(1);
            }
            for (int period : periods) {
                TestSupport.click(history.findViewById(period));
                TestSupport.idleFor(1);
                shown.add(selectedPage(history));
            }
            // One day, week and month page each, also when recreated (the restored ones are reused).
            assertEquals(3, history.getSupportFragmentManager().getFragments().size());
        }
        return shown;
    }

    /** The tab count, then the values, chart points (count, then x:y of those not 0) and list size of the selected tab. */
    private static String selectedPage(FragmentActivity history) throws Exception {
        Fragment period = null;
        for (Fragment f : history.getSupportFragmentManager().getFragments()) {
            // Keeps the last visible fragment in manager order, which is the period on show; if
            // none is visible, period stays null and the next line throws.
            period = f.isVisible() ? f : period;
        }
        ViewPager pager = period.getView().findViewById(R.id.viewPager);
        // Finds the current page by the tag FragmentPagerAdapter gives its pages:
        // "android:switcher:", the pager id and the position.
        Fragment page = period.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
        StringBuilder s = new StringBuilder(pager.getAdapter().getCount() + " tabs");
        describe(page.getView(), s);
        return s.toString();
    }

    /**
     * Walks the view tree depth-first in child order, so the tokens follow the layout. A TextView
     * counts only if its id's resource name ends in "_tv", and a RecyclerView only while shown. A
     * chart adds " chart", then for each data set its entry count and each nonzero point as x:y,
     * e.g. " 2 0:70.0 1:90.0". Other view groups are recursed into, and any other view adds
     * nothing.
     */
    private static void describe(View v, StringBuilder s) throws Exception {
        // The id check skips views with no id (NO_ID is -1), for which getResourceEntryName would
        // throw.
        if (v instanceof TextView && v.getId() > 0 && v.getResources().getResourceEntryName(v.getId()).endsWith("_tv")) {
            s.append(' ').append(((TextView) v).getText());
        } else if (v instanceof RecyclerView && v.isShown()) {
            s.append(" list ").append(((RecyclerView) v).getAdapter().getItemCount());
        } else if (v instanceof BarLineChartBase) {
            Field data = BarLineChartBase.class.getDeclaredField("mData");
            data.setAccessible(true);
            ChartData<?> chart = (ChartData<?>) data.get(v);
            s.append(" chart");
            for (Object set : chart == null ? new ArrayList<>() : chart.getDataSets()) {
                List<? extends Entry> entries = ((DataSet<?>) set).getEntries();
                s.append(' ').append(entries.size());
                for (Entry e : entries) {
                    // Zero points are counted in the size but not listed, so a 30-day month chart
                    // with only the 15th filled reads " 30 14:80.0".
                    s.append(e.getY() == 0 ? "" : " " + (int) e.getX() + ":" + e.getY());
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                describe(((ViewGroup) v).getChildAt(i), s);
            }
        }
    }

    @Test
    public void eachHistoryShowsItsDayWeekAndMonthPagesWithCharts() throws Exception {
        Date now = new Date();
        // Forty days back always lies in another week and another calendar month, so the day, week
        // and month histories each get two tabs, hence "2 tabs" in every expected string.
        for (Date day : new Date[]{DateTimeUtils.getTheDayAfterDate(now, -40), now}) {
            String d = DateTimeUtils.formatDate("yyyy-MM-dd", day);
            // Two records per kind and day, at 3600 and 7200, become day-chart points 0 and 1;
            // addTemp's pairs 36, 5 and 37, 0 show as 36.5 and 37.0.
            sim.addHeartRate(d, 3600, 70).addHeartRate(d, 7200, 90).addBlood(d, 3600, 120, 80).addBlood(d, 7200, 130, 85)
                    .addOxygen(d, 3600, 96).addOxygen(d, 7200, 98).addTemp(d, 3600, 36, 5).addTemp(d, 7200, 37, 0);
        }
        Calendar c = Calendar.getInstance();
        // Per kind: max/avg/min (blood high/low), the day chart, and the day's average(s), which the
        // week chart (Sunday first) and the month chart plot at today's place.
        String[][] kinds = {{" 80 90 70", " 2 0:70.0 1:90.0", "80.0"},
                {" 125 82 130 85 120 80", " 2 0:120.0 1:130.0 2 0:80.0 1:85.0", "125.0", "82.0"},
                {" 97 98 96", " 2 0:96.0 1:98.0", "97.0"},
                {" 36.75 °C 37.00 °C 36.50 °C", " 2 0:36.5 1:37.0", "36.75"}};
        List<String> expected = new ArrayList<>();
        for (String[] k : kinds) {
            String week = "", month = "";
            // Each average from index 2 on adds one data set, so blood gets two. Week x is
            // DAY_OF_WEEK minus 1: Sunday (1) is 0 and Wednesday (4) is 3. The month set has one
            // entry per day of the current month, with today at day minus 1.
            for (int i = 2; i < k.length; i++) {
                week += " 7 " + (c.get(Calendar.DAY_OF_WEEK) - 1) + ":" + k[i];
                month += " " + c.getActualMaximum(Calendar.DAY_OF_MONTH) + " " + (c.get(Calendar.DAY_OF_MONTH) - 1) + ":" + k[i];
            }
            // Only day pages end with a list token, holding the day's two records.
            expected.add("2 tabs chart" + k[1] + k[0] + " list 2");
            expected.add("2 tabs chart" + week + k[0]);
            expected.add("2 tabs chart" + month + k[0]);
        }
        // Matches histories' order: for each Measure page, its day, week and month pages.
        assertEquals(expected, histories());
    }

    @Test
    public void eachHistoryShowsItsPagesAgainWhenRecreated() throws Exception {
        // The expectations are the same as without recreation, so recreation must change no page.
        recreate = true;
        eachHistoryShowsItsDayWeekAndMonthPagesWithCharts();
    }

    @Test
    public void eachHistoryShowsItsEmptyStateWithoutRecords() throws Exception {
        // Without records each period has one tab, a chart with no data and "--" placeholders: six
        // for blood's high and low, and temperature keeps its unit.
        String hr = "1 tabs chart -- -- --", blood = "1 tabs chart -- -- -- -- -- --", temp = "1 tabs chart -- °C -- °C -- °C";
        // The third page shows three plain values like the first, so it reuses hr.
        assertEquals(Arrays.asList(hr + " list 0", hr, hr, blood + " list 0", blood, blood, hr + " list 0", hr, hr, temp + " list 0", temp, temp),
                histories());
    }
}
