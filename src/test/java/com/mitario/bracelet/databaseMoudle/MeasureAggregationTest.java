/*
 * Each test stores readings through save, which writes one record of each kind per call with
 * values derived from one number. It then reads a service's day, week or month aggregation and
 * flattens it with rows into "key values" text. Because all four kinds come from the same numbers,
 * heart rate and SpO2 share expected strings, and temperature and blood pressure follow by halving
 * and adding 50.
 */
package com.mitario.bracelet.databaseMoudle;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mitario.bracelet.TestSupport;
import com.mitario.bracelet.databaseMoudle.blood.BloodServiceImpl;
import com.mitario.bracelet.databaseMoudle.blood.DayBloodEntity;
import com.mitario.bracelet.databaseMoudle.hr.DayHrEntity;
import com.mitario.bracelet.databaseMoudle.hr.HrServiceImpl;
import com.mitario.bracelet.databaseMoudle.ox.DayOxEntity;
import com.mitario.bracelet.databaseMoudle.ox.OxServiceImpl;
import com.mitario.bracelet.databaseMoudle.temp.DayTempEntity;
import com.mitario.bracelet.databaseMoudle.temp.TempServiceImpl;
import com.mitario.bracelet.databaseMoudle.util.DateTimeUtils;
import com.mitario.bracelet.utils.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The history pages' aggregation of heart rate, SpO2, temperature and blood pressure records, per
 * day, week and month. Records are saved as BleDataResolveHelper saves a sync.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasureAggregationTest {

    private final String user = UserUtils.getUserId();

    @Before
    public void setUp() throws Exception {
        TestSupport.start();
    }

    /** One reading of v for each kind: heart rate and SpO2 v, temperature v / 2, blood pressure v + 50 over v. */
    private void save(String time, int v) {
        DayHrEntity hr = new DayHrEntity();
        // Heart rate, SpO2 and temperature are grouped by the "yyyy-MM-dd" prefix kept in dateStr;
        // blood pressure stores only the full date-time.
        hr.setDateStr(time.substring(0, 10));
        hr.setTime(time);
        hr.setCount(v);
        hr.setUserId(user);
        hr.setDataId(time + "_" + user);
        HrServiceImpl.getInstance().saveOrUpdate(Collections.singletonList(hr));
        DayOxEntity ox = new DayOxEntity();
        ox.setDateStr(time.substring(0, 10));
        ox.setTime(time);
        ox.setCount(v);
        ox.setUserId(user);
        ox.setDataId(time + "_" + user);
        OxServiceImpl.getInstance().saveOrUpdate(Collections.singletonList(ox));
        DayTempEntity temp = new DayTempEntity();
        temp.setDateStr(time.substring(0, 10));
        temp.setTime(time);
        // Halving with a float keeps the fraction: 60 gives 30.0 and 82 gives 41.0.
        temp.setCount(v / 2f);
        temp.setUserId(user);
        temp.setDataId(time + "_" + user);
        TempServiceImpl.getInstance().saveOrUpdate(Collections.singletonList(temp));
        DayBloodEntity blood = new DayBloodEntity();
        blood.setDateTimeStr(time);
        // 60 gives 110 over 60, and 82 gives 132 over 82.
        blood.setBpH(v + 50);
        blood.setBpL(v);
        blood.setUserId(user);
        blood.setDataId(time + "_" + user);
        BloodServiceImpl.getInstance().saveOrUpdate(Collections.singletonList(blood));
    }

    /**
     * Each row as its page names it (the day, the Sunday of the week as the week page computes it,
     * or year-month) and its values (max/avg/min; blood: maxH/maxL/avgH/avgL/minH/minL).
     */
    private static String rows(List<?> beans) {
        List<String> out = new ArrayList<>();
        for (Object bean : beans) {
            // The three index fields are removed first, so only value fields are left to join, in
            // the order the JSON object holds them.
            JsonObject j = new Gson().toJsonTree(bean).getAsJsonObject();
            int year = j.remove("year").getAsInt(), week = j.remove("weekIndex").getAsInt(), month = j.remove("monthIndex").getAsInt();
            // Day rows carry dateString; otherwise a positive monthIndex gives an unpadded
            // "2027-1" style key, and a monthIndex of 0 marks a week row, named by the Sunday
            // getWeekFirstDay returns for weekIndex + 1.
            String key = j.has("dateString") ? j.remove("dateString").getAsString()
                    : month > 0 ? year + "-" + month : DateTimeUtils.formatDate("yyyy-MM-dd", DateTimeUtils.getWeekFirstDay(year, week + 1));
            List<String> values = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : j.entrySet()) {
                values.add(e.getValue().getAsString());
            }
            out.add(key + " " + String.join("/", values));
        }
        return String.join(", ", out);
    }

    private static String day(int offset) {
        return DateTimeUtils.formatDate("yyyy-MM-dd", DateTimeUtils.getTheDayAfterDate(new Date(), offset));
    }

    @Test
    public void daysAreAggregatedOldestFirstUpToToday() {
        // Tomorrow's reading is saved but must not appear. Today's 60 and 82 give 82/71/60; blood
        // gives maxH 132, maxL 82, avgH 121, avgL 71, minH 110, minL 60.
        save(day(-1) + " 08:00:00", 60);
        save(day(0) + " 08:00:00", 60);
        save(day(0) + " 09:30:00", 82);
        save(day(1) + " 08:00:00", 99);
        String days = day(-1) + " %s, " + day(0) + " %s";
        assertEquals(String.format(days, "60/60/60", "82/71/60"), rows(HrServiceImpl.getInstance().getDayCountData(user)));
        assertEquals(String.format(days, "60/60/60", "82/71/60"), rows(OxServiceImpl.getInstance().getDayCountData(user)));
        assertEquals(String.format(days, "30.0/30.0/30.0", "41.0/35.5/30.0"), rows(TempServiceImpl.getInstance().getDayCountData(user)));
        assertEquals(String.format(days, "110/60/110/60/110/60", "132/82/121/71/110/60"), rows(BloodServiceImpl.getInstance().getDayCountData(user)));
    }

    @Test
    public void weeksRunSundayToSaturdayAndMonthsByCalendarMonthAcrossTheYearEnd() {
        // The first two readings fall on a Sunday and the following Thursday, so they form one
        // week and one month.
        save("2026-12-27 08:00:00", 60);
        save("2026-12-31 23:59:00", 82);
        // Sunday at midnight opens the next week and Saturday noon still belongs to it: 90 and 70
        // give 90/80/70, and 45.0/40.0/35.0 for temperature.
        save("2027-01-03 00:00:00", 90);
        save("2027-01-09 12:00:00", 70);
        String weeks = "2026-12-27 %s, 2027-01-03 %s";
        assertEquals(String.format(weeks, "82/71/60", "90/80/70"), rows(HrServiceImpl.getInstance().getWeekCountData(user)));
        assertEquals(String.format(weeks, "82/71/60", "90/80/70"), rows(OxServiceImpl.getInstance().getWeekCountData(user)));
        assertEquals(String.format(weeks, "41.0/35.5/30.0", "45.0/40.0/35.0"), rows(TempServiceImpl.getInstance().getWeekCountData(user)));
        assertEquals(String.format(weeks, "132/82/121/71/110/60", "140/90/130/80/120/70"), rows(BloodServiceImpl.getInstance().getWeekCountData(user)));
        String months = "2026-12 %s, 2027-1 %s";
        assertEquals(String.format(months, "82/71/60", "90/80/70"), rows(HrServiceImpl.getInstance().getMonthCountData(user)));
        assertEquals(String.format(months, "82/71/60", "90/80/70"), rows(OxServiceImpl.getInstance().getMonthCountData(user)));
        assertEquals(String.format(months, "41.0/35.5/30.0", "45.0/40.0/35.0"), rows(TempServiceImpl.getInstance().getMonthCountData(user)));
        assertEquals(String.format(months, "132/82/121/71/110/60", "140/90/130/80/120/70"), rows(BloodServiceImpl.getInstance().getMonthCountData(user)));
    }
}
