/*
 * Exercises the step, sleep and sport services on records handed in by Records the way a sync
 * delivers them. The tests cover replacement of re-sent 15-minute step records and deletion of
 * today's, day, week and month totals, reads from an empty database, merging of a night synced in
 * two parts, the sleep history's exclusion of today, and sport distance and pace. Each test reads
 * back through the services' own query methods and compares flattened strings.
 */
package com.mitario.bracelet.databaseMoudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.mitario.bracelet.TestSupport;
import com.mitario.bracelet.databaseMoudle.sleep.DayMinuteSleepEntity;
import com.mitario.bracelet.databaseMoudle.sleep.DaySleepEntity;
import com.mitario.bracelet.databaseMoudle.sleep.SleepServiceImpl;
import com.mitario.bracelet.databaseMoudle.sport.SportDetailEntity;
import com.mitario.bracelet.databaseMoudle.sport.SportServiceImpl;
import com.mitario.bracelet.databaseMoudle.sport.SportUtil;
import com.mitario.bracelet.databaseMoudle.step.DayMinuteStepEntity;
import com.mitario.bracelet.databaseMoudle.step.DayStepEntity;
import com.mitario.bracelet.databaseMoudle.step.DbCountStepBean;
import com.mitario.bracelet.databaseMoudle.step.StepServiceImpl;
import com.mitario.bracelet.databaseMoudle.util.DateTimeUtils;
import com.mitario.bracelet.utils.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    private final String u = UserUtils.getUserId();
    private final StepServiceImpl steps = StepServiceImpl.getInstance();

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    /**
     * Keeps the list's order, which differs by query: ListAllData puts today before yesterday,
     * while the ascending query without today runs oldest first.
     */
    private List<String> days(List<DayStepEntity> list) {
        List<String> out = new ArrayList<>();
        for (DayStepEntity d : list) {
            out.add(d.getDateStr() + "=" + d.getSteps() + "/" + d.getDistance() + "/" + d.getCalorie());
        }
        return out;
    }

    @Test
    public void aResentRecordReplacesTheStoredOneByKey() {
        String today = Records.day(0), yesterday = Records.day(-1);
        Records.steps(yesterday, new int[]{40, 10, 8, 1});
        Records.steps(today, new int[]{32, 100, 80, 5}, new int[]{33, 200, 150, 9});
        // Slot 33 comes again with 250 and replaces the stored 200, while slot 34 is new; today
        // becomes 100 + 250 + 50 = 400 steps, 80 + 190 + 40 = 310 distance and 5 + 11 + 2 = 18
        // kcal.
        Records.steps(today, new int[]{33, 250, 190, 11}, new int[]{34, 50, 40, 2});

        List<DayMinuteStepEntity> rows = steps.queryDayMinuteDataListAsc(u, today);
        assertEquals(3, rows.size());
        // Rows are ascending by slot, so index 1 is slot 33.
        assertEquals(250, rows.get(1).getSteps());
        assertEquals(Arrays.asList(today + "=400/310/18", yesterday + "=10/8/1"), days(steps.ListAllData(u)));

        // A goal change drops today's records only.
        steps.deleteTodayData(u);
        assertTrue(steps.queryDayMinuteDataListAsc(u, today).isEmpty());
        // Yesterday's day and minute records survive the delete.
        assertEquals(Arrays.asList(yesterday + "=10/8/1"), days(steps.ListAllData(u)));
    }

    @Test
    public void daysWeeksAndMonthsAddUpTheStoredDays() {
        Records.steps("2024-12-28", new int[]{40, 100, 70, 4});
        Records.steps("2024-12-29", new int[]{40, 200, 140, 8});
        Records.steps("2025-01-04", new int[]{40, 400, 280, 16});
        // Saved after a later day, yet it is listed in date order below.
        Records.steps("2024-12-31", new int[]{40, 300, 210, 12});
        Records.steps(Records.day(0), new int[]{40, 500, 350, 20});

        assertEquals(Arrays.asList("2024-12-28=100/70/4", "2024-12-29=200/140/8", "2024-12-31=300/210/12", "2025-01-04=400/280/16"),
                days(steps.listUserAllDayDataByAscWithOutToday(u)));
        // Weeks run Sunday to Saturday; the pages find a week's Sunday from year and weekIndex + 1.
        List<String> weeks = new ArrayList<>();
        for (DbCountStepBean w : steps.getWeekCountData(u)) {
            weeks.add(DateTimeUtils.formatDate("yyyy-MM-dd", DateTimeUtils.getWeekFirstDay(w.getYear(), w.getWeekIndex() + 1))
                    + "=" + w.getStep() + "/" + w.getDistance() + "/" + w.getCalorie());
        }
        // The first day is a Saturday, alone in its week; the Sunday, Tuesday and next Saturday
        // make 200 + 300 + 400 = 900 steps, 630 distance and 36 kcal. Today's record lies in a
        // later week, past the two entries checked.
        assertEquals(Arrays.asList("2024-12-22=100/70/4", "2024-12-29=900/630/36"), weeks.subList(0, 2));
        List<String> months = new ArrayList<>();
        for (DbCountStepBean m : steps.getMonthCountData(u)) {
            months.add(m.getYear() + "-" + m.getMonthIndex() + "=" + m.getStep() + "/" + m.getDistance() + "/" + m.getCalorie());
        }
        // Month indexes are calendar months without padding: December 100 + 200 + 300 = 600,
        // January 400.
        assertEquals(Arrays.asList("2024-12=600/420/24", "2025-1=400/280/16"), months.subList(0, 2));
    }

    @Test
    public void anEmptyDatabaseReadsAsNoRecordsAndAnEmptySyncStoresNone() {
        // A sync with no slots stores no day row, so the day and last-step reads return null,
        // while the minute total still returns a zero entity.
        Records.steps(Records.day(0));
        assertNull(steps.getDayDate(u, Records.day(0)));
        assertNull(steps.getLastStep(u));
        DayStepEntity total = steps.totalDataByMinuteData(u, Records.day(0));
        assertEquals("0/0/0", total.getSteps() + "/" + total.getDistance() + "/" + total.getCalorie());
        assertTrue(steps.getWeekCountData(u).isEmpty() && steps.getMonthCountData(u).isEmpty());
        // No sleep was ever synced, so the sleep reads are empty as well.
        assertNull(SleepServiceImpl.getInstance().findToday(u));
        assertTrue(SleepServiceImpl.getInstance().listUserAllDayDataWithOutToday(u).isEmpty());
    }

    @Test
    public void aNightSyncedInPartsIsMergedDeduplicatedAndSortedEveningFirst() {
        String night = Records.day(-1);
        Records.sleep(night, 1320, 2, 1380, 1);
        // 1380 comes again with another mode (the stored one stays); 720 (noon) belongs to the morning.
        Records.sleep(night, 1380, 3, 720, 3, 60, 2, 120, 1, 180, 2, 300, 3, 330, 2);

        SleepServiceImpl sleep = SleepServiceImpl.getInstance();
        // Both parts land in one day row rather than two.
        assertEquals(1, sleep.listUserAllDayData(u).size());
        DaySleepEntity d = sleep.findToday(u);
        List<String> rows = new ArrayList<>();
        for (DayMinuteSleepEntity m : new Gson().fromJson(d.getJsonDetails(), DayMinuteSleepEntity[].class)) {
            rows.add(m.getTimeOffset() + ":" + m.getMode());
        }
        // Evening minutes come before the after-midnight ones, which then run ascending to the
        // noon entry; 1380 keeps its first mode, 1.
        assertEquals(Arrays.asList("1320:2", "1380:1", "60:2", "120:1", "180:2", "300:3", "330:2", "720:3"), rows);
        // Each mode lasts to the next entry: light 60 + 60 + 120 + 390 (330 to 720) = 630, deep
        // 120 + 60 = 180, awake 30.
        assertEquals("180/630/30", d.getDeep() + "/" + d.getLight() + "/" + d.getAwake());
    }

    @Test
    public void sleepHistoryStopsBeforeTonight() {
        // The same night is stored under yesterday and today; only yesterday's shows in the
        // history.
        Records.sleep(Records.day(-1), Records.NIGHT);
        Records.sleep(Records.day(0), Records.NIGHT);
        List<DaySleepEntity> history = SleepServiceImpl.getInstance().listUserAllDayDataWithOutToday(u);
        assertEquals(1, history.size());
        assertEquals(Records.day(-1), history.get(0).getDate());
    }

    @Test
    public void thisMonthsDistanceSumsOnlyThisMonthsRunsAndPaceIsPerKm() {
        SportServiceImpl sport = SportServiceImpl.getInstance();
        long now = System.currentTimeMillis() / 1000;
        // 62 days is longer than any month, so the second run always falls in an earlier calendar
        // month.
        for (long start : new long[]{now, now - 62L * 24 * 3600}) {
            SportDetailEntity run = new SportDetailEntity();
            // Using the start second as the data id keeps the two runs as separate records.
            run.setDataId(String.valueOf(start));
            run.setUserId(u);
            run.setStartDate(start);
            run.setSportDistanceM(1200.5);
            sport.save(run);
        }
        // Only the current run counts, and its 1200.5 m comes back as 1200. For the pace, 1800 s
        // over 5 km is 360 s per km, shown as 6'00".
        assertEquals(1200, sport.totalThisMonthTotalDistanceM(u));
        // 30 minutes over 5 km
        assertEquals("6'00\"", SportUtil.getPeiSpeed(5000, 1800));
    }
}
