package com.mitario.bracelet.databaseMoudle;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.mitario.bracelet.TestSupport;
import com.selviro.yykjble.ble.health.DevBaseDataUtils;
import com.selviro.yykjble.ble.health.sleep.IDayMinuteSleepEntity;
import com.selviro.yykjble.ble.health.sleep.SleepUtils;
import com.selviro.yykjble.ble.health.step.IDayMinuteStepEntity;
import com.selviro.yykjble.ble.health.step.StepBean;
import com.selviro.yykjble.ble.health.util.HealthUtil;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Hands records to the SDK's health callbacks the way a sync does (MyApp's BleDataResolveHelper
 * saves them through the services), and reads back the bars a chart was given.
 */
public final class Records {

    /** Last night: deep 180, light 330, awake 30 minutes (pairs of minute of day, mode). */
    public static final int[] NIGHT = {1320, 2, 1380, 1, 60, 2, 120, 1, 180, 2, 300, 3, 330, 2, 420, 3};

    private Records() {
    }

    public static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** 15-minute records of one day: {slot, steps, distance, kcal} each. */
    public static void steps(String day, int[]... slots) {
        List<IDayMinuteStepEntity> list = new ArrayList<>();
        for (int[] s : slots) {
            IDayMinuteStepEntity e = new IDayMinuteStepEntity();
            e.setTime(day + " " + DevBaseDataUtils.getTimeByOffset15Minute(s[0]));
            e.setTimeOffset(s[0]);
            e.setSteps(s[1]);
            e.setDistance(s[2]);
            e.setCalorie(s[3]);
            list.add(e);
        }
        StepBean bean = new StepBean();
        bean.setTime(day);
        bean.setDayMinuteStepEntityList(list);
        HealthUtil.stepNotify(bean);
        TestSupport.idle();
    }

    /** One night's minute records (minute of day, mode 1 deep 2 light 3 awake), filed under night. */
    public static void sleep(String night, int... pairs) {
        List<IDayMinuteSleepEntity> list = new ArrayList<>();
        for (int i = 0; i < pairs.length; i += 2) {
            list.add(new IDayMinuteSleepEntity(pairs[i], pairs[i + 1]));
        }
        SleepUtils.stringListHashMap.put(night, list);
        HealthUtil.sleepNotify(SleepUtils.handAllSleepData());
        TestSupport.idle();
    }

    /** The y values of the chart's first data set, in order. */
    public static List<Integer> bars(BarLineChartBase<?> chart) throws Exception {
        Field data = BarLineChartBase.class.getDeclaredField("mData");
        data.setAccessible(true);
        List<Integer> ys = new ArrayList<>();
        for (Object e : ((ChartData<?>) data.get(chart)).getDataSets().get(0).getEntries()) {
            ys.add((int) ((Entry) e).getY());
        }
        return ys;
    }
}
