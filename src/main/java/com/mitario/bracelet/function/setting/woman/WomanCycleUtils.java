/*
 * Turns the saved cycle settings (last period end date, cycle length, period length) into a
 * reminder bean, a map of marked calendar days for one month, and a phase label for one chosen
 * day. getMarkDates finds a cycle start shortly before the month's first day and passes it to
 * markCycles. markCycles splits every cycle into menstrual days, a first safe stretch, an
 * eight-day ovulation window and a second safe stretch. getSelectDateMark applies the same phase
 * offsets to a single date. updateLastDateByToday moves the stored end date forward by whole
 * cycles, keeping every phase in place.
 */
package com.mitario.bracelet.function.setting.woman;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.selviro.yykjble.bean.WomanHealthBean;
import com.mitario.bracelet.MyApp;
import com.mitario.bracelet.R;
import com.mitario.bracelet.databaseMoudle.util.DateTimeUtils;
import com.mitario.bracelet.sharedpreferences.SharePreferenceWomanPara;
import com.mitario.bracelet.sharedpreferences.bean.WomanParaBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import npLog.nopointer.core.NpLog;

public class WomanCycleUtils {

    /**
     * 获取女性周期工具bean
     *
     * @param bean
     * @return
     */
    public static WomanHealthBean getWomanHealthBean(WomanParaBean bean) {
        // The three reminder fields are copied before the try block, so they are filled even when
        // the stored date cannot be parsed.
        WomanHealthBean womanHealthBean = new WomanHealthBean();
        womanHealthBean.setOpen(bean.isRemindByDevice());
        womanHealthBean.setUpRemind(bean.getRemindDay());
        womanHealthBean.setRemindTime(bean.getRemindHour());

        //读取最后一次月经日期
        String LastDateStr = bean.getLastEndData();
        //月经周期时长
        int circleDurtion = bean.getCycleLength();
        //月经持续时长
        int menstrualPeriodDurtion = bean.getMenstrualPeriodLength();

        try {
            //设置最后一次月经时间
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date LastEndDate = format.parse(LastDateStr);
            //计算经期开始时间
            Date menstruationDate = DateTimeUtils.getTheDayAfterDate(LastEndDate, circleDurtion);
            //计算结束时间
            Date endDate = DateTimeUtils.getTheDayAfterDate(menstruationDate, bean.getMenstrualPeriodLength() - 1);
            //输出开始-结束时间
            NpLog.log("经期开始日期:" + new SimpleDateFormat("MM-dd").format(menstruationDate));
            NpLog.log("经期结束日期:" + new SimpleDateFormat("MM-dd").format(endDate));

            //周期结束日期
            Date circleEndDate = DateTimeUtils.getTheDayAfterDate(menstruationDate, bean.getCycleLength() - 1);
            NpLog.log("周期结束日期:" + new SimpleDateFormat("MM-dd").format(circleEndDate));
            //排卵日=周期结束日期-13天
            Date paiLuandate = DateTimeUtils.getTheDayAfterDate(circleEndDate, -13);
            NpLog.log("排卵日:" + new SimpleDateFormat("MM-dd").format(paiLuandate));
            //排卵期为排卵日前4天到后3天
            Date paiLuandateStart = DateTimeUtils.getTheDayAfterDate(paiLuandate, -4);
            NpLog.log("排卵日开始:" + new SimpleDateFormat("MM-dd").format(paiLuandateStart));

            Date paiLuandateEnd = DateTimeUtils.getTheDayAfterDate(paiLuandate, +3);
            NpLog.log("排卵日结束:" + new SimpleDateFormat("MM-dd").format(paiLuandateEnd));

            womanHealthBean.setMenstruationDateDurtion(menstrualPeriodDurtion);
            womanHealthBean.setCircleDurtion(circleDurtion);
            // Year, month and day are split out by formatting the parsed date, so a month of "03"
            // becomes 3 and the month stays 1-based.
            womanHealthBean.setLastEndYear(Integer.valueOf(new SimpleDateFormat("yyyy").format(LastEndDate)));
            womanHealthBean.setLastEndMonth(Integer.valueOf(new SimpleDateFormat("MM").format(LastEndDate)));
            womanHealthBean.setLastEndDay(Integer.valueOf(new SimpleDateFormat("dd").format(LastEndDate)));

        } catch (Exception e) {
            // On any exception the durations and last end year, month and day are not set here,
            // and the partly filled bean is still returned.
            e.printStackTrace();
        }

        return womanHealthBean;
    }

    /**
     * 计算当前页面月份需要在日历上标记的日期
     */
    public static Map<String, Calendar> getMarkDates(int year, int month, WomanParaBean bean) {

        NpLog.log(new Gson().toJson(bean));
        //最后的月经结束日期
        Date lastEndDate = DateTimeUtils.parserFromStr("yyyy-MM-dd", bean.getLastEndData());
        NpLog.logAndSave("最后一次月经结束日期:" + DateTimeUtils.formatDate("yyyy-MM-dd", lastEndDate));
        //当前最后一次月经开始日期
        Date periodStartDate = DateTimeUtils.getTheDayAfterDate(lastEndDate, 1 - bean.getMenstrualPeriodLength());

        NpLog.logAndSave("最后一次月经开始日期:" + DateTimeUtils.formatDate("yyyy-MM-dd", periodStartDate));

        //当前月份的日期
        String strFirstDay = String.format("%d-%02d-%02d", year, month, 1);

        NpLog.logAndSave("当前页面的月份是:" + strFirstDay);
        //当前页面的日期
        Date nowPageDate = DateTimeUtils.parserFromStr("yyyy-MM-dd", strFirstDay);

        int dt = DateTimeUtils.daysBetween(nowPageDate, periodStartDate);
        NpLog.logAndSave("当月1号距离上次生理周期的天数:" + dt);
        //相差的周期数
        int jumpCnt = dt / bean.getCycleLength();

        /// 相差的天数(在本月1号之前)
        int jumpDays = dt % bean.getCycleLength();

        NpLog.log(String.format("相差了%d个周期%d天", jumpCnt, jumpDays));
        // 在当前日期之前，在往前推
        if (jumpDays <= 0) {
            jumpDays = bean.getCycleLength() + jumpDays;
            NpLog.log("在当前日期之前，在往前推:" + jumpDays);
        }

        Date thePeriodCircleStart = DateTimeUtils.getTheDayAfterDate(nowPageDate, -jumpDays);
        NpLog.log("最近的一次生理周期日期:" + DateTimeUtils.formatDate("yyyy-MM-dd", thePeriodCircleStart));


        return markCycles(thePeriodCircleStart, bean, year, month);

    }

    /**
     * Fills a map with the phase of each day, for every cycle from one cycle before the given
     * start through the cycle that holds the month's last day.
     */
    private static Map<String, Calendar> markCycles(Date thePeriodCircleStart, WomanParaBean womanParaBean, int year, int month) {
        Map<String, Calendar> map = new HashMap<>();

        // Since the given start is at most one cycle before the first of the month, starting one
        // more cycle earlier makes the covered range reach up to two cycle lengths before that
        // first day.
        Date firstDate = DateTimeUtils.getTheDayAfterDate(thePeriodCircleStart, -womanParaBean.getCycleLength());
        NpLog.log("日历标记的最早日期" + DateTimeUtils.formatDate("yyyy-MM-dd", firstDate));

        //获取对应的月份的最后一天
        int lastDayInMonth = DateTimeUtils.getYearMonthAndDayCount(year, month);
        String strLastDay = String.format("%d-%02d-%02d", year, month, lastDayInMonth);
        NpLog.log("当前页面的最后一天日期:" + strLastDay);

        //从这个生理期开始，到这个月结束，有多少天
        int theDays = DateTimeUtils.daysBetween(DateTimeUtils.parserFromStr("yyyy-MM-dd", strLastDay), firstDate) + 1;
        NpLog.log("从这个生理期开始，到这个月结束，有多少天:" + theDays);
        List<String> allDates = new ArrayList<>();
        for (int i = 0; i < theDays; i++) {
            allDates.add(DateTimeUtils.formatDate("yyyy-MM-dd", DateTimeUtils.getTheDayAfterDate(firstDate, i)));
        }
        //周期时长
        int circleLength = womanParaBean.getCycleLength();

        //需要标记的周期个数
        int circleCountAll = theDays / circleLength;
        if (theDays % circleLength != 0) {
            circleCountAll = circleCountAll + 1;
        }
        //每一个周期
        for (int i = 0; i < circleCountAll; i++) {
            //周期开始日期,计算出下一个周期的开始
            Date circleStart = DateTimeUtils.getTheDayAfterDate(firstDate, i * circleLength);
            //计算结束时间
            Date menstruationDateEnd = DateTimeUtils.getTheDayAfterDate(circleStart, womanParaBean.getMenstrualPeriodLength() - 1);

            //输出开始-结束时间
            NpLog.log("经期开始日期:" + new SimpleDateFormat("MM-dd").format(circleStart));
            NpLog.log("经期结束日期:" + new SimpleDateFormat("MM-dd").format(menstruationDateEnd));


            //周期结束日期
            Date circleEndDate = DateTimeUtils.getTheDayAfterDate(circleStart, womanParaBean.getCycleLength() - 1);
            NpLog.log("周期结束日期:" + new SimpleDateFormat("MM-dd").format(circleEndDate));
            //排卵日=周期结束日期-13天
            Date paiLuandate = DateTimeUtils.getTheDayAfterDate(circleEndDate, -13);
            NpLog.log("排卵日:" + new SimpleDateFormat("MM-dd").format(paiLuandate));
            //排卵期为排卵日前4天到后3天
            Date paiLuandateStart = DateTimeUtils.getTheDayAfterDate(paiLuandate, -4);
            NpLog.log("排卵日开始:" + new SimpleDateFormat("MM-dd").format(paiLuandateStart));

            Date paiLuandateEnd = DateTimeUtils.getTheDayAfterDate(paiLuandate, +3);
            NpLog.log("排卵日结束:" + new SimpleDateFormat("MM-dd").format(paiLuandateEnd));


            //第一个安全期
            int firstAnQuanDay = (DateTimeUtils.daysBetween(paiLuandateStart, menstruationDateEnd)) - 1;
            NpLog.log("第一个安全期有:" + firstAnQuanDay + "天");

            //第二个安全期
            int secondAnQuanDay = (DateTimeUtils.daysBetween(circleEndDate, paiLuandateEnd));
            NpLog.log("第二个安全期有:" + secondAnQuanDay + "天");


            //月经期时长
            NpLog.log("生理期=================>");
            int menstrualPeriodCount = womanParaBean.getMenstrualPeriodLength();
            // java.util.Calendar only splits each date into year, zero-based month and day for
            // getSchemeCalendar, which adds 1 to the month.
            java.util.Calendar calendarMenStual = java.util.Calendar.getInstance();
            //标记月经期
            for (int j = 0; j < menstrualPeriodCount; j++) {
                calendarMenStual.setTime(DateTimeUtils.getTheDayAfterDate(circleStart, j));
                Calendar calendarScheme = getSchemeCalendar(calendarMenStual.get(java.util.Calendar.YEAR), calendarMenStual.get(java.util.Calendar.MONTH), calendarMenStual.get(java.util.Calendar.DAY_OF_MONTH), 1);
                // Keys come from the scheme calendar's toString, so a later put for the same key
                // replaces the earlier one. Within a cycle, writes go in the order menstrual,
                // first safe, window, second safe, and later cycles write after earlier ones.
                map.put(calendarScheme.toString(), calendarScheme);
            }

            //第一个安全期
            java.util.Calendar calendarFirstSafe = java.util.Calendar.getInstance();
            // Counting from j + 1 starts the stretch on the day after the period's last day,
            // filling the gap up to the window start.
            for (int j = 0; j < firstAnQuanDay; j++) {
                calendarFirstSafe.setTime(DateTimeUtils.getTheDayAfterDate(menstruationDateEnd, j + 1));//有关第一个安全期的天
                Calendar calendarScheme = getSchemeCalendar(calendarFirstSafe.get(java.util.Calendar.YEAR), calendarFirstSafe.get(java.util.Calendar.MONTH), calendarFirstSafe.get(java.util.Calendar.DAY_OF_MONTH), 4);
                map.put(calendarScheme.toString(), calendarScheme);
            }


            // The window is fixed at eight days, four before ovulation, the ovulation day and
            // three after, whatever the cycle length.
            int paiLuanqiCount = 8;
            NpLog.log("排卵期时长:" + paiLuanqiCount);

            //排卵期
            java.util.Calendar calendarPaiLuangqi = java.util.Calendar.getInstance();
            for (int j = 0; j < paiLuanqiCount; j++) {
                calendarPaiLuangqi.setTime(DateTimeUtils.getTheDayAfterDate(paiLuandateStart, j));
                Calendar calendarScheme;
                // Offset 4 is the ovulation day itself, since the window starts four days before
                // it; it gets type 3 and the other seven days get type 2.
                if (j == 4) {
                    calendarScheme = getSchemeCalendar(calendarPaiLuangqi.get(java.util.Calendar.YEAR), calendarPaiLuangqi.get(java.util.Calendar.MONTH), calendarPaiLuangqi.get(java.util.Calendar.DAY_OF_MONTH), 3);
                } else {
                    calendarScheme = getSchemeCalendar(calendarPaiLuangqi.get(java.util.Calendar.YEAR), calendarPaiLuangqi.get(java.util.Calendar.MONTH), calendarPaiLuangqi.get(java.util.Calendar.DAY_OF_MONTH), 2);
                }

                map.put(calendarScheme.toString(), calendarScheme);
            }

            //第二个安全期
            java.util.Calendar calendarSecondSafe = java.util.Calendar.getInstance();
            for (int j = 0; j < secondAnQuanDay; j++) {
                // Counting from j + 1 starts the second stretch on the day after the window's last
                // day.
                calendarSecondSafe.setTime(DateTimeUtils.getTheDayAfterDate(paiLuandateEnd, j + 1));//有关第二个安全期的天
                Calendar calendarScheme = getSchemeCalendar(calendarSecondSafe.get(java.util.Calendar.YEAR), calendarSecondSafe.get(java.util.Calendar.MONTH), calendarSecondSafe.get(java.util.Calendar.DAY_OF_MONTH), 4);
                map.put(calendarScheme.toString(), calendarScheme);
            }
        }

        return map;
    }

    /**
     * Builds one calendar day for the calendar view; the month arrives zero-based from
     * java.util.Calendar and is stored 1-based. markCycles passes 1 for menstrual days, 2 for
     * window days, 3 for the ovulation day and 4 for safe days. Types 1 to 4 set the scheme text
     * to that digit, while type 0 and unknown types set no scheme text.
     */
    static com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int schemeType) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month + 1);
        calendar.setDay(day);
        switch (schemeType) {
            case 0:
                calendar.setSchemeColor(0xFFFBA4AD);
                calendar.setSchemeColor(0xFFF99849);
                break;
            case 1:
                calendar.setSchemeColor(0xFFF99849);
                calendar.setScheme("1");
                break;
            case 2:
                calendar.setSchemeColor(0xFFFFFFFF);
                calendar.setScheme("2");
                break;
            case 3:
                calendar.setSchemeColor(0xFFFFFFFF);
                calendar.setScheme("3");
                break;
            case 4:
                calendar.setSchemeColor(0xFFFFFFFF);
                calendar.setScheme("4");
                break;
            default:
                break;
        }
        return calendar;
    }

    /**
     * 获取所选日期所处的周期阶段描述
     *
     * @param date
     * @return
     */
    public static String getSelectDateMark(Context context, Date date) {
        // Reads the saved settings itself instead of taking them as a parameter, then repeats
        // getMarkDates' cycle arithmetic for the selected date.
        WomanParaBean bean = SharePreferenceWomanPara.read(context);
        NpLog.log(new Gson().toJson(bean));
        //最后的月经结束日期

        Date lastEndDate = DateTimeUtils.parserFromStr("yyyy-MM-dd", bean.getLastEndData());
        NpLog.logAndSave("最后一次月经结束日期:" + DateTimeUtils.formatDate("yyyy-MM-dd", lastEndDate));
        //当前最后一次月经开始日期
        Date periodStartDate = DateTimeUtils.getTheDayAfterDate(lastEndDate, 1 - bean.getMenstrualPeriodLength());
        NpLog.logAndSave("最后一次月经开始日期:" + DateTimeUtils.formatDate("yyyy-MM-dd", periodStartDate));
        int dt = DateTimeUtils.daysBetween(date, periodStartDate);
        NpLog.logAndSave("当月1号距离上次生理周期的天数:" + dt);

        //相差的周期数
        int jumpCnt = dt / bean.getCycleLength();
        /// 相差的天数
        int jumpDays = dt % bean.getCycleLength();
        NpLog.log(String.format("相差了%d个周期%d天", jumpCnt, jumpDays));
        // 在当前日期之前，在往前推
        if (jumpDays < 0) {
            jumpDays = jumpDays + bean.getCycleLength();
            NpLog.log("在当前日期之前，在往前推:" + jumpDays);
        }
        //以当前日期为参考的经期开始
        Date thePeriodCircleStart = DateTimeUtils.getTheDayAfterDate(date, -jumpDays);
        NpLog.log("距离当前选择的日期最近的一次生理周期开始日期:" + DateTimeUtils.formatDate("yyyy-MM-dd", thePeriodCircleStart));

        //计算开始-结束时间
        Date menstruationDate = DateTimeUtils.getTheDayAfterDate(thePeriodCircleStart, 0);
        //计算结束时间
        Date endDate = DateTimeUtils.getTheDayAfterDate(menstruationDate, bean.getMenstrualPeriodLength() - 1);
        //输出开始-结束时间
        NpLog.log("经期开始日期:" + new SimpleDateFormat("MM-dd").format(menstruationDate));
        NpLog.log("经期结束日期:" + new SimpleDateFormat("MM-dd").format(endDate));

        //周期结束日期
        Date circleEndDate = DateTimeUtils.getTheDayAfterDate(menstruationDate, bean.getCycleLength() - 1);
        NpLog.log("周期结束日期:" + new SimpleDateFormat("MM-dd").format(circleEndDate));
        //排卵日=周期结束日期-13天
        Date paiLuandate = DateTimeUtils.getTheDayAfterDate(circleEndDate, -13);
        NpLog.log("排卵日:" + new SimpleDateFormat("MM-dd").format(paiLuandate));
        //排卵期为排卵日前4天到后3天
        Date paiLuandateStart = DateTimeUtils.getTheDayAfterDate(paiLuandate, -4);
        NpLog.log("排卵日开始:" + new SimpleDateFormat("MM-dd").format(paiLuandateStart));
        Date paiLuandateEnd = DateTimeUtils.getTheDayAfterDate(paiLuandate, +3);
        NpLog.log("排卵日结束:" + new SimpleDateFormat("MM-dd").format(paiLuandateEnd));


        //第一个安全期
        int firstAnQuanDay = (DateTimeUtils.daysBetween(paiLuandateStart, endDate)) - 1;
        NpLog.log("第一个安全期有:" + firstAnQuanDay + "天");

        //第二个安全期
        int secondAnQuanDay = (DateTimeUtils.daysBetween(circleEndDate, paiLuandateEnd));
        NpLog.log("第二个安全期有:" + secondAnQuanDay + "天");

        // daySpace is the selected date's offset from its cycle start, and the branches below peel
        // off one phase at a time.
        int daySpace = DateTimeUtils.daysBetween(date, thePeriodCircleStart) % bean.getCycleLength();
        NpLog.log("daySpace：" + daySpace);
        Resources resources = context.getResources();
        String strDay = resources.getString(R.string.unit_day);
        // Offsets below the period length are menstrual days and are reported 1-based: offset 0
        // reads as day 1.
        if (daySpace < bean.getMenstrualPeriodLength()) {
            return resources.getString(R.string.Menstrual_period) + " " + resources.getString(R.string.NS) + (daySpace + 1) + strDay;
        } else {
            //月经期之后
            daySpace = daySpace - bean.getMenstrualPeriodLength();
            //安全期
            if (daySpace < firstAnQuanDay) {
                return resources.getString(R.string.Safety_period);
            } else {
                // Once the first safe stretch is taken off, offsets 0 to 7 fall in the ovulation
                // window, matching the 8 days marked in markCycles.
                daySpace = daySpace - firstAnQuanDay;
                //排卵期
                if (daySpace < 10 - 2) {
                    return resources.getString(R.string.Ovulation) + " " + resources.getString(R.string.NS) + (daySpace + 1) + strDay;
                } else {
                    //安全期
                    return resources.getString(R.string.Safety_period);
                }
            }
        }
    }

    /**
     * 更新当前的日期为最后的临近周期时间
     */
    public static void updateLastDateByToday() {
        // Reads the settings through the application object, so no caller context is needed.
        MyApp application = MyApp.getApplication();
        WomanParaBean paraBean = com.mitario.bracelet.sharedpreferences.SharePreferenceWomanPara.read(application);
        if (paraBean != null) {
            int daysSinceLastEnd = 0;
            // Acts only when a last end date is stored, remind day and cycle length are nonzero
            // and the remind hour is not -1. The cycle length check also keeps the division below
            // from dividing by zero.
            if (!TextUtils.isEmpty(paraBean.getLastEndData()) && paraBean.getRemindDay() != 0 && paraBean.getCycleLength() != 0 && paraBean.getRemindHour() != -1) {
                // Formatting today and parsing it back drops the time of day, so the two dates are
                // compared as whole days.
                Date nowDate = DateTimeUtils.parserFromStr("yyyy-MM-dd", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                Date oldData = DateTimeUtils.parserFromStr("yyyy-MM-dd", paraBean.getLastEndData());
                daysSinceLastEnd = DateTimeUtils.daysBetween(nowDate, oldData);
                NpLog.log("今天距离最后一次月经结束" + paraBean.getLastEndData() + "的 间隔的天数:" + daysSinceLastEnd);
                // Only gaps longer than one cycle move the date, and by whole cycles so the phase
                // is unchanged. With a 28-day cycle, a 60-day gap moves it 56 days forward,
                // leaving a 4-day gap, and a gap of exactly 28 is left alone.
                if (daysSinceLastEnd > paraBean.getCycleLength()) {
                    paraBean.setLastEndData(DateTimeUtils.formatDate("yyyy-MM-dd",
                            DateTimeUtils.getTheDayAfterDate(oldData, daysSinceLastEnd / paraBean.getCycleLength() * paraBean.getCycleLength())));
                    NpLog.log("更新后的最后一次周期结束日期是;" + paraBean.getLastEndData());
                    // The settings are saved only when the end date was moved.
                    SharePreferenceWomanPara.save(application, paraBean);
                }

            }
        }
    }
}
