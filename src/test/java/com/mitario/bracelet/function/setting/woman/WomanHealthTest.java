/*
 * Robolectric tests that drive the women's-health screens against a simulated bracelet and check
 * each step's outcome. The first test fills the cycle setting screen and checks the toast shown
 * for each missing field. It then confirms the settings and checks the frame written under setting
 * key 0x29. Reopening the row brings up the calendar screen, which pushes the saved frame again,
 * shows the day's mark and accepts a new last date. The second test saves parameters directly and
 * reads back the per-day marks and texts that WomanCycleUtils computes.
 */
package com.mitario.bracelet.function.setting.woman;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WomanHealthTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    /** Taps the last-period row and sets the day in its date picker. */
    private static void pickDate(Activity a, Calendar day) {
        // The date picker is not kept anywhere, so it is fetched as the latest dialog right after
        // the tap opens it.
        TestSupport.click(a.findViewById(R.id.rl_last_period_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are 0-based, as DatePickerDialog expects, so the fields pass straight
        // through.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Only the positive button commits the chosen date; updateDate alone changes just the
        // picker.
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
    }

    /** Reminder on, 2 days ahead at 20:00, period 5, cycle 28, last period end. */
    private static byte[] frame(Calendar lastEnd) {
        // The year is sent as an offset from 2000 and the month as 1-based, so 2024-03-10 becomes
        // 24, 3, 10. The five leading bytes match the choices the first test makes before
        // confirming.
        return new byte[]{1, 2, 20, 5, 28, (byte) (lastEnd.get(Calendar.YEAR) - 2000),
                (byte) (lastEnd.get(Calendar.MONTH) + 1), (byte) lastEnd.get(Calendar.DAY_OF_MONTH)};
    }

    @Test
    public void cycleIsSetThenShownOnTheCalendarAndPushed() {
        SimBracelet sim = Screens.connect();
        HomeActivity home = Screens.mine();
        WomanHealthCycleSettingActivity set = Screens.open(home, R.id.rl_woman_health, WomanHealthCycleSettingActivity.class).get();
        TestSupport.click(set.findViewById(R.id.btn_sure));
        // Confirming before anything is set is refused with a toast, and nothing is pushed.
        assertEquals(set.getString(R.string.pls_set_woman_para), ShadowToast.getTextOfLatestToast());

        assertEquals(10, Screens.choose(set, R.id.rl_period_cycle_length, 2));
        assertEquals(5, Screens.choose(set, R.id.rl_item_period_length, 2));
        Calendar today = Calendar.getInstance();
        pickDate(set, today);
        assertEquals("28" + set.getString(R.string.unit_day), Screens.text(set, R.id.tv_cycle_day));
        assertEquals("5" + set.getString(R.string.unit_day), Screens.text(set, R.id.tv_period_day));
        TestSupport.click(set.findViewById(R.id.cb_remind));
        // Ticking the reminder reveals the remind-time row, which the following choices fill.
        assertEquals(View.VISIBLE, set.findViewById(R.id.rl_item_remind_time).getVisibility());
        TestSupport.click(set.findViewById(R.id.btn_sure));
        // With the reminder on but no start or time chosen, a different toast refuses the save.
        assertEquals(set.getString(R.string.pls_set_start_and_remind_time), ShadowToast.getTextOfLatestToast());
        Screens.choose(set, R.id.rl_item_start_remind, 1);
        Screens.choose(set, R.id.rl_item_remind_time, 20);
        TestSupport.click(set.findViewById(R.id.btn_sure));
        Screens.settle();
        // sim.settings keeps the last payload the bracelet received for each setting key.
        assertArrayEquals(frame(today), sim.settings.get(0x29));

        // saved: the row now opens the calendar, the last period ending today
        assertEquals(WomanHealthCalendarActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        // The entry is dropped so that the next check proves that opening the calendar pushes the
        // saved frame again.
        sim.settings.remove(0x29);
        // Once parameters are saved, the same row opens the calendar instead of the setting
        // screen.
        WomanHealthCalendarActivity cal = Screens.open(home, R.id.rl_woman_health, WomanHealthCalendarActivity.class).get();
        Screens.settle();
        assertArrayEquals(frame(today), sim.settings.get(0x29));
        String ns = " " + cal.getString(R.string.NS);
        assertEquals(cal.getString(R.string.Menstrual_period) + ns + 5 + cal.getString(R.string.unit_day), Screens.text(cal, R.id.current_mark_tv));
        Screens.titleRight(cal);
        // The title's right button reopens the setting screen, which must come back filled with
        // the saved values.
        WomanHealthCycleSettingActivity again = Screens.next(cal, WomanHealthCycleSettingActivity.class).get();
        assertEquals("28" + set.getString(R.string.unit_day), Screens.text(again, R.id.tv_cycle_day));
        assertEquals(Screens.text(cal, R.id.tv_last_date), Screens.text(again, R.id.tv_last_date));
        View calendar = cal.findViewById(R.id.calendarView);
        // Drawing into a bitmap renders the marked calendar; createBitmap rejects a zero width or
        // height, so the view must already be laid out.
        calendar.draw(new Canvas(Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(), Bitmap.Config.ARGB_8888)));

        // a new last date from the calendar is saved and pushed at once: today is then safe
        Calendar earlier = (Calendar) today.clone();
        // A 5-day period that ended five days ago no longer covers today, so the mark changes to
        // the safe period.
        earlier.add(Calendar.DATE, -5);
        pickDate(cal, earlier);
        Screens.settle();
        assertArrayEquals(frame(earlier), sim.settings.get(0x29));
        assertEquals(cal.getString(R.string.Safety_period), Screens.text(cal, R.id.current_mark_tv));
    }

    /**
     * Period 5 days ending 2024-03-10 (so from 03-06), cycle 28: cycles start 02-07 and 04-03.
     * Marks per day (1 period, 2 ovulation window, 3 ovulation day, 4 safe), and each day's text
     * agrees with its mark, in the months before and after.
     */
    @Test
    public void marksAndDayTextBeforeAndAfterTheLastPeriod() {
        Context app = RuntimeEnvironment.getApplication();
        WomanParaBean bean = new WomanParaBean();
        // The last end date is stored as a yyyy-MM-dd string.
        bean.setLastEndData("2024-03-10");
        bean.setMenstrualPeriodLength(5);
        bean.setCycleLength(28);
        SharePreferenceWomanPara.save(app, bean);
        String period = app.getString(R.string.Menstrual_period) + " " + app.getString(R.string.NS);
        String ovulation = app.getString(R.string.Ovulation);
        // Indexed by scheme digit; slot 0 is never used, and both the ovulation window and the
        // ovulation day use the ovulation text.
        String[] texts = {null, period, ovulation, ovulation, app.getString(R.string.Safety_period)};
        // One digit per day, 29 for February 2024 and 30 for April. Periods run 02-07..02-11 and
        // 04-03..04-07, and the ovulation day (3) falls 14 days after each start, on 02-21 and
        // 04-17.
        String[] expected = {"44444411111444442222322244444", "441111144444222232224444444444"};
        for (int m = 0; m < 2; m++) {
            // The month argument is 1-based and yields 2 and then 4, skipping March, which holds
            // the saved period.
            Map<String, com.haibin.calendarview.Calendar> marks = WomanCycleUtils.getMarkDates(2024, 2 + 2 * m, bean);
            StringBuilder got = new StringBuilder();
            for (int day = 1; day <= expected[m].length(); day++) {
                // Keys look like "20240207", the same format that mark parses.
                String key = String.format("2024%02d%02d", 2 + 2 * m, day);
                String scheme = marks.get(key).getScheme();
                got.append(scheme);
                // startsWith allows the day text to carry a trailing count; the key is the failure
                // message, so it names the wrong day.
                assertTrue(key, mark(app, key).startsWith(texts[Integer.parseInt(scheme)]));
            }
            assertEquals(expected[m], got.toString());
        }
        // February 8 is the second day of the period that starts on 02-07, so the count reads 2.
        assertEquals(period + 2 + app.getString(R.string.unit_day), mark(app, "20240208"));
        assertEquals(ovulation + " " + app.getString(R.string.NS) + 5 + app.getString(R.string.unit_day), mark(app, "20240221"));
    }

    private static String mark(Context app, String yyyyMMdd) {
        // Parses the yyyyMMdd key into a date and returns the text the calendar shows for that
        // day.
        return WomanCycleUtils.getSelectDateMark(app, DateTimeUtils.parserFromStr("yyyyMMdd", yyyyMMdd));
    }
}
