/*
 * Checks the step and sleep history screens against records written through Records, with no
 * bracelet connected. Helpers find the fragment on show level by level, read tab titles, step
 * totals and chart bars, and open the debug detail list from a history's own title bar. The tests
 * cover day, week and month paging, per-night sleep pages, recreation and the empty state.
 */
package com.mitario.bracelet.home.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.mitario.bracelet.R;
import com.mitario.bracelet.TestSupport;
import com.mitario.bracelet.databaseMoudle.Records;
import com.mitario.bracelet.debug.DebugDataDetailListActivity;
import com.mitario.bracelet.home.HomeActivity;
import com.mitario.bracelet.home.history.sleep.SleepHistoryActivity;
import com.mitario.bracelet.home.history.step.StepHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Each test writes its records before building the screens that show them.
 */
@RunWith(RobolectricTestRunner.class)
public class StepSleepHistoryTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    /** Taps the title bar's right icon, which must be shown, and starts the screen it opens. */
    private static <T extends FragmentActivity> T openFromTitle(Activity from, View titleBar, Class<T> cls) {
        // The right icon is the title bar's third child; a hidden icon fails the assertTrue before
        // the click.
        View right = ((ViewGroup) titleBar).getChildAt(2);
        assertTrue(right.isShown());
        TestSupport.click(right);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // Building the activity with the recorded intent lets extras such as dataType reach it.
        T screen = Robolectric.buildActivity(cls, next).setup().get();
        TestSupport.idleFor(1);
        return screen;
    }

    private static Fragment shown(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            // FragmentPagerAdapter hides the menu of pages that aren't current, so this pair of
            // checks picks the page on show; it returns null if nothing matches, and callers then
            // fail on getView.
            if (f.isVisible() && f.isMenuVisible()) {
                return f;
            }
        }
        return null;
    }

    /** The pager page on show in the step history's current day, week or month fragment. */
    private static View stepPage(StepHistoryActivity a) {
        return shown(shown(a.getSupportFragmentManager()).getChildFragmentManager()).getView();
    }

    /** The sleep history's tab strip, or that of the step history's day, week or month pages on show. */
    private static SlidingTabLayout tabs(FragmentActivity a) {
        // The step history has a tab strip in each period fragment, so it is searched in the one
        // on show; the sleep history has one for the whole window.
        View root = a instanceof StepHistoryActivity ? shown(a.getSupportFragmentManager()).getView() : a.getWindow().getDecorView();
        return root.findViewById(R.id.stb_title);
    }

    private static void tapTab(SlidingTabLayout tabs, int i) {
        // The click goes to the title's parent, the tab container, not the title text.
        TestSupport.click((View) tabs.getTitleView(i).getParent());
    }

    private static String text(View root, int... ids) {
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            texts[i] = ((TextView) root.findViewById(ids[i])).getText().toString();
        }
        // Joins with single spaces, so three empty texts give the "  " the empty-state test
        // expects.
        return String.join(" ", texts);
    }

    private static String stepTotals(StepHistoryActivity a) {
        return text(stepPage(a), R.id.step_data_tv, R.id.distance_data_tv, R.id.calorie_data_tv);
    }

    private static List<Integer> stepBars(StepHistoryActivity a) throws Exception {
        return Records.bars((BarChart) stepPage(a).findViewById(R.id.stepts_chart));
    }

    private static List<String> titles(SlidingTabLayout tabs) {
        String[] t = new String[tabs.getTabCount()];
        for (int i = 0; i < t.length; i++) {
            t[i] = tabs.getTitleView(i).getText().toString();
        }
        return Arrays.asList(t);
    }

    private static RecyclerView detailList(Activity history, int dataType) {
        DebugDataDetailListActivity list = openFromTitle(history, history.findViewById(R.id.tb_title), DebugDataDetailListActivity.class);
        assertEquals(dataType, list.getIntent().getIntExtra("dataType", 0));
        return list.findViewById(R.id.recycler_view);
    }

    /** A shown row of the detail list: a day header (date and count) or a record (time and values). */
    private static String row(RecyclerView list, int i) {
        View row = list.getChildAt(i);
        return row.findViewById(R.id.item_hr_parent_date_tv) != null ? text(row, R.id.item_hr_parent_date_tv)
                : text(row, R.id.item_child_hr_datetime_tv, R.id.item_child_hr_data_tv);
    }

    @Test
    public void stepHistoryShowsDayWeekAndMonthPagesAndTheDetailList() throws Exception {
        // Each array is one record: a quarter-hour index, steps, distance in metres and calories;
        // index 80 falls in hour bar 20 (80 / 4), and 32 is 08:00.
        Records.steps("2024-02-20", new int[]{40, 3000, 2000, 100});
        Records.steps("2024-03-05", new int[]{32, 1000, 700, 40}, new int[]{36, 500, 300, 20});
        Records.steps("2024-03-07", new int[]{80, 2500, 1800, 90});
        Records.steps(Records.day(0), new int[]{32, 700, 500, 30});
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StepHistoryActivity a = openFromTitle(home, home.findViewById(R.id.tb_title), StepHistoryActivity.class);

        // Day pages: the past days, opening on the newest.
        assertEquals(Arrays.asList("02-20", "03-05", "03-07"), titles(tabs(a)));
        assertEquals("2500 1.8 90", stepTotals(a));
        // The day pages open on the newest, 03-07, whose quarter 80 fills hour bar 20.
        assertEquals(2500, (int) stepBars(a).get(20));
        tapTab(tabs(a), 1);
        // 03-05 sums its two records: 1000 + 500 steps, 700 + 300 m shown as 1.0 km, 40 + 20
        // calories; quarters 32 and 36 fall in bars 8 and 9.
        assertEquals("1500 1.0 60", stepTotals(a));
        List<Integer> hours = stepBars(a);
        assertEquals(Arrays.asList(1000, 500), Arrays.asList(hours.get(8), hours.get(9)));

        TestSupport.click(a.findViewById(R.id.week_btn));
        TestSupport.idleFor(1);
        SlidingTabLayout weeks = tabs(a);
        assertEquals(3, weeks.getTabCount());
        // The week pages open on today's week, which holds only today's record.
        assertEquals("700 0.5 30", stepTotals(a));
        tapTab(weeks, 1);
        assertEquals("03-03/03-09", weeks.getTitleView(1).getText().toString());
        assertEquals("4000 2.8 150", stepTotals(a));
        // 2024-03-03 is a Sunday, so 03-05 is bar 2 and 03-07 bar 4; the totals are 1500 + 2500
        // steps, 1.0 + 1.8 km and 60 + 90 calories.
        assertEquals(Arrays.asList(0, 0, 1500, 0, 2500, 0, 0), stepBars(a));

        TestSupport.click(a.findViewById(R.id.month_btn));
        TestSupport.idleFor(1);
        SlidingTabLayout months = tabs(a);
        assertEquals(Arrays.asList("2024-02", "2024-03", Records.day(0).substring(0, 7)), titles(months));
        assertEquals("700 0.5 30", stepTotals(a));
        tapTab(months, 0);
        assertEquals("3000 2.0 100", stepTotals(a));
        List<Integer> days = stepBars(a);
        // February 2024 has 29 days, so there are 29 bars, and the 20th is index 19.
        assertEquals(29, days.size());
        assertEquals(3000, (int) days.get(19));

        // Today's 15-minute rows under a day header.
        String today = Records.day(0);
        // The list's dataType is 1 here for steps and 2 below for sleep.
        RecyclerView list = detailList(a, 1);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(today + "（1条)", row(list, 0));
        // Quarter 32 shows as 08:00:00, followed by the steps, distance and calories.
        assertEquals(today + " 08:00:00 步数:700  距离:500  卡路里:30  ", row(list, 1));
    }

    @Test
    public void sleepHistoryShowsOnePagePerNightAndTheDetailList() {
        Records.sleep("2024-03-04", Records.NIGHT);
        // Arguments after the date are pairs of minute of day and mode; this night's two records,
        // fewer than 8, give it no page.
        Records.sleep("2024-03-06", 1380, 2, 60, 3);
        // Eight pairs run from 23:00 (1380) to 07:50 next morning (470), which is the 08h50min
        // checked below.
        Records.sleep(Records.day(-1), 1380, 2, 0, 1, 60, 2, 400, 3, 420, 2, 440, 1, 460, 2, 470, 3);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.click(home.findViewById(R.id.second));
        View sleepTab = home.getSupportFragmentManager().getFragments().get(1).getView();
        SleepHistoryActivity a = openFromTitle(home, sleepTab.findViewById(R.id.tb_title), SleepHistoryActivity.class);

        // Nights with fewer than 8 records get no page.
        assertEquals(Arrays.asList("03-04", Records.day(-1).substring(5)), titles(tabs(a)));
        // The sleep screen opens on the newest night.
        View page = shown(a.getSupportFragmentManager()).getView();
        assertEquals("Sleep quality: excellent", text(page, R.id.sleep_qk_txt));
        // Removing spaces makes the check independent of how hours and minutes are spaced.
        assertEquals("08h50min", text(page, R.id.total_sleep_dtime, R.id.total_sleep_ttime).replace(" ", ""));
        tapTab(tabs(a), 0);
        page = shown(a.getSupportFragmentManager()).getView();
        assertEquals("Sleep quality: good", text(page, R.id.sleep_qk_txt));
        assertEquals("Deep sleep 33% Light sleep 61% Awake 6%", text(page, R.id.deep_sleep_bfb, R.id.somnolence_sleep_bfb, R.id.sosleep_bfb));

        // Last night's 8 records under a day header.
        RecyclerView list = detailList(a, 2);
        // Nine items: the day header and the night's eight records.
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals(Records.day(-1) + "（8条)", row(list, 0));
        assertEquals(Records.day(-1) + " 23:00 模式:(2)--->浅睡", row(list, 1));
    }

    @Test
    public void historyScreensKeepShowingTheirPagesWhenRecreated() {
        Records.steps("2024-03-05", new int[]{32, 1000, 700, 40});
        Records.steps("2024-03-07", new int[]{80, 2500, 1800, 90});
        Records.sleep("2024-03-04", Records.NIGHT);
        Records.sleep(Records.day(-1), 1380, 2, 0, 1, 60, 2, 400, 3, 420, 2, 440, 1, 460, 2, 470, 3);
        ActivityController<StepHistoryActivity> steps = Robolectric.buildActivity(StepHistoryActivity.class).setup();
        // Week and month come first so all three period fragments exist before recreation, and day
        // comes last so day is on show afterwards.
        for (int period : new int[]{R.id.week_btn, R.id.month_btn, R.id.day_btn}) {
            TestSupport.click(steps.get().findViewById(period));
            TestSupport.idleFor(1);
        }
        // As on rotation: the screen reuses the day, week and month fragments the manager restored,
        // and the tabs update the pages on show.
        StepHistoryActivity a = steps.recreate().get();
        TestSupport.idleFor(1);
        // Three means the restored fragments are reused, not joined by new copies.
        assertEquals(3, a.getSupportFragmentManager().getFragments().size());
        tapTab(tabs(a), 0);
        // Only 03-05 and 03-07 have steps, so day tabs 0 and 1 are those days.
        assertEquals("1000 0.7 40", stepTotals(a));
        tapTab(tabs(a), 1);
        assertEquals("2500 1.8 90", stepTotals(a));

        ActivityController<SleepHistoryActivity> sleep = Robolectric.buildActivity(SleepHistoryActivity.class).setup();
        TestSupport.idleFor(1);
        SleepHistoryActivity s = sleep.recreate().get();
        TestSupport.idleFor(1);
        assertEquals("Sleep quality: excellent", text(shown(s.getSupportFragmentManager()).getView(), R.id.sleep_qk_txt));
        tapTab(tabs(s), 0);
        assertEquals("Sleep quality: good", text(shown(s.getSupportFragmentManager()).getView(), R.id.sleep_qk_txt));
    }

    @Test
    public void historyScreensShowTheirEmptyStateWithNoRecords() throws Exception {
        StepHistoryActivity steps = Robolectric.buildActivity(StepHistoryActivity.class).setup().get();
        TestSupport.idleFor(1);
        int[] buttons = {R.id.day_btn, R.id.week_btn, R.id.month_btn};
        // One bar per hour of the day, per weekday, and 31 for the month page.
        int[] bars = {24, 7, 31};
        for (int i = 0; i < 3; i++) {
            TestSupport.click(steps.findViewById(buttons[i]));
            TestSupport.idleFor(1);
            assertEquals(1, tabs(steps).getTabCount());
            assertEquals("  ", stepTotals(steps));
            assertEquals(Collections.nCopies(bars[i], 0), stepBars(steps));
        }
        assertEquals(0, detailList(steps, 1).getAdapter().getItemCount());

        SleepHistoryActivity sleep = Robolectric.buildActivity(SleepHistoryActivity.class).setup().get();
        TestSupport.idleFor(1);
        assertEquals(1, tabs(sleep).getTabCount());
        assertEquals(0, detailList(sleep, 2).getAdapter().getItemCount());
    }
}
