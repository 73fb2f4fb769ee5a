package com.mitario.bracelet.function.setting.woman;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitario.bracelet.R;
import com.mitario.bracelet.TestSupport;
import com.mitario.bracelet.databaseMoudle.util.DateTimeUtils;
import com.mitario.bracelet.function.Screens;
import com.mitario.bracelet.home.HomeActivity;
import com.mitario.bracelet.sharedpreferences.SharePreferenceWomanPara;
import com.mitario.bracelet.sharedpreferences.bean.WomanParaBean;
import com.selviro.yykjble.sim.SimBracelet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WomanHealthTest {

    SimBracelet sim;
    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the row and picks the item at index from its list; returns how many items it offered. */
    private static int choose(Activity a, int row, int index) {
        TestSupport.click(a.findViewById(row));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        int count = dialog.getListView().getAdapter().getCount();
        shadowOf(dialog).clickOnItem(index);
        TestSupport.idle();
        return count;
    }

    /** Taps the last-period row and sets the day in its date picker. */
    private static void pickDate(Activity a, Calendar day) {
        TestSupport.click(a.findViewById(R.id.rl_last_period_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
    }

    private static byte[] frame(int remind, int day, int hour, Calendar lastEnd) {
        return new byte[]{(byte) remind, (byte) day, (byte) hour, 5, 28, (byte) (lastEnd.get(Calendar.YEAR) - 2000),
                (byte) (lastEnd.get(Calendar.MONTH) + 1), (byte) lastEnd.get(Calendar.DAY_OF_MONTH)};
    }

    @Test
    public void cycleIsSetThenShownOnTheCalendarAndPushed() {
        sim = Screens.connect();
        home = Screens.mine();
        WomanHealthCycleSettingActivity set = Screens.open(home, R.id.rl_woman_health, WomanHealthCycleSettingActivity.class).get();
        TestSupport.click(set.findViewById(R.id.btn_sure));
        assertEquals(set.getString(R.string.pls_set_woman_para), ShadowToast.getTextOfLatestToast());

        assertEquals(10, choose(set, R.id.rl_period_cycle_length, 2));
        assertEquals(5, choose(set, R.id.rl_item_period_length, 2));
        Calendar today = Calendar.getInstance();
        pickDate(set, today);
        assertEquals("28" + set.getString(R.string.unit_day), text(set, R.id.tv_cycle_day));
        assertEquals("5" + set.getString(R.string.unit_day), text(set, R.id.tv_period_day));
        TestSupport.click(set.findViewById(R.id.cb_remind));
        assertEquals(View.VISIBLE, set.findViewById(R.id.rl_item_remind_time).getVisibility());
        TestSupport.click(set.findViewById(R.id.btn_sure));
        assertEquals(set.getString(R.string.pls_set_start_and_remind_time), ShadowToast.getTextOfLatestToast());
        choose(set, R.id.rl_item_start_remind, 1);
        choose(set, R.id.rl_item_remind_time, 20);
        TestSupport.click(set.findViewById(R.id.btn_sure));
        Screens.settle();
        assertArrayEquals(frame(1, 2, 20, today), sim.settings.get(0x29));

        // saved: the row now opens the calendar, the last period ending today
        assertEquals(WomanHealthCalendarActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        sim.settings.remove(0x29);
        WomanHealthCalendarActivity cal = Screens.open(home, R.id.rl_woman_health, WomanHealthCalendarActivity.class).get();
        Screens.settle();
        assertArrayEquals(frame(1, 2, 20, today), sim.settings.get(0x29));
        String ns = " " + cal.getString(R.string.NS);
        assertEquals(cal.getString(R.string.Menstrual_period) + ns + 5 + cal.getString(R.string.unit_day), text(cal, R.id.current_mark_tv));
        TestSupport.click(((ViewGroup) cal.findViewById(R.id.tb_title)).getChildAt(2));
        WomanHealthCycleSettingActivity again = Screens.next(cal, WomanHealthCycleSettingActivity.class).get();
        assertEquals("28" + set.getString(R.string.unit_day), text(again, R.id.tv_cycle_day));
        assertEquals(text(cal, R.id.tv_last_date), text(again, R.id.tv_last_date));
        View calendar = cal.findViewById(R.id.calendarView);
        calendar.draw(new Canvas(Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(), Bitmap.Config.ARGB_8888)));

        // a new last date from the calendar is saved and pushed at once: today is then safe
        Calendar earlier = (Calendar) today.clone();
        earlier.add(Calendar.DATE, -5);
        pickDate(cal, earlier);
        Screens.settle();
        assertArrayEquals(frame(1, 2, 20, earlier), sim.settings.get(0x29));
        assertEquals(cal.getString(R.string.Safety_period), text(cal, R.id.current_mark_tv));
    }

    /**
     * Period 5 days ending 2024-03-10 (so starting 03-06), cycle 28: cycles start 02-07 and
     * 04-03. Each day's text agrees with its calendar mark in the months before and after.
     */
    @Test
    public void dayTextFollowsTheMarksBeforeAndAfterTheLastPeriod() {
        Context app = RuntimeEnvironment.getApplication();
        WomanParaBean bean = new WomanParaBean();
        bean.setLastEndData("2024-03-10");
        bean.setMenstrualPeriodLength(5);
        bean.setCycleLength(28);
        SharePreferenceWomanPara.save(app, bean);
        String period = app.getString(R.string.Menstrual_period) + " " + app.getString(R.string.NS);
        String[] texts = {null, period, app.getString(R.string.Ovulation), app.getString(R.string.Ovulation), app.getString(R.string.Safety_period)};
        for (int month : new int[]{2, 4}) {
            Map<String, com.haibin.calendarview.Calendar> marks = WomanCycleUtils.getMarkDates(2024, month, bean);
            for (int day = 1; day <= (month == 2 ? 29 : 30); day++) {
                String key = String.format("2024%02d%02d", month, day);
                String text = mark(app, key);
                assertTrue(key + " " + text, text.startsWith(texts[Integer.parseInt(marks.get(key).getScheme())]));
            }
        }
        Map<String, com.haibin.calendarview.Calendar> feb = WomanCycleUtils.getMarkDates(2024, 2, bean);
        Map<String, com.haibin.calendarview.Calendar> apr = WomanCycleUtils.getMarkDates(2024, 4, bean);
        assertEquals("4", feb.get("20240206").getScheme());
        assertEquals("1", feb.get("20240207").getScheme());
        assertEquals("3", feb.get("20240221").getScheme());
        assertEquals("1", apr.get("20240403").getScheme());
        assertEquals("3", apr.get("20240417").getScheme());
        String days = app.getString(R.string.unit_day);
        assertEquals(period + 1 + days, mark(app, "20240207"));
        assertEquals(period + 5 + days, mark(app, "20240211"));
        assertEquals(app.getString(R.string.Ovulation) + " " + app.getString(R.string.NS) + 5 + days, mark(app, "20240221"));
        assertEquals(period + 1 + days, mark(app, "20240403"));
    }

    private static String mark(Context app, String yyyyMMdd) {
        return WomanCycleUtils.getSelectDateMark(app, DateTimeUtils.parserFromStr("yyyyMMdd", yyyyMMdd));
    }
}
