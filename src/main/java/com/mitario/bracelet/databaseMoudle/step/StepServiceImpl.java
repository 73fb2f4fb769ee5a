/*
 * Stores and queries one user's step data across two LiteOrm tables: day totals and 15-minute
 * rows. Most reads use QueryBuilder with a userId filter and SQLite date() on the stored text, so
 * yyyy-MM-dd and yyyy-MM-dd HH:mm values both match by day. Week and month totals come from raw
 * SQL over the day table named by tabName. liteOrm and yyyyMMddSmp are inherited from BaseService.
 */
package com.mitario.bracelet.databaseMoudle.step;

import android.database.Cursor;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.mitario.bracelet.databaseMoudle.abs.BaseService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 计步数据的存储与查询: day totals (DayStepEntity) and 15-minute slots (DayMinuteStepEntity)
 */
public class StepServiceImpl extends BaseService<DayStepEntity> {

    /**
     * Built when the class loads, so getInstance always hands back this one object.
     */
    private static final StepServiceImpl ourInstance = new StepServiceImpl();

    public static StepServiceImpl getInstance() {
        return ourInstance;
    }

    /**
     * The table LiteOrm keeps DayStepEntity in, named in the raw SQL below.
     */
    private String tabName = DayStepEntity.class.getName().replaceAll("\\.", "_");

    private StepServiceImpl() {
    }

    @Override
    public List<DayStepEntity> ListAllData(String userId) {
        // A descending sort on the dateStr text gives date order, because yyyy-MM-dd is zero
        // padded with the year first.
        return liteOrm.query(QueryBuilder.create(DayStepEntity.class)
                .where("userId=?", userId)
                .appendOrderDescBy("dateStr"));
    }

    @Override
    public DayStepEntity findLast(String userId) {
        // limit 1 after the descending sort keeps the newest day; a user with no rows gets null.
        List<DayStepEntity> list = liteOrm.query(QueryBuilder.create(DayStepEntity.class)
                .where("userId=?", userId).appendOrderDescBy("dateStr").limit("1"));
        return list.size() > 0 ? list.get(0) : null;
    }

    @Override
    public DayStepEntity findFirst(String userId) {
        return null;
    }

    @Override
    public DayStepEntity findToday(String userId) {
        return null;
    }

    /**
     * 最新一天的总数据, or null
     */
    public DayStepEntity getLastStep(String userId) {
        return findLast(userId);
    }

    /**
     * 某一天的总数据, or null
     */
    public DayStepEntity getDayDate(String userId, String date) {
        // date() on both sides compares by day, so an argument with a time part still matches. If
        // several rows fall on that day, the first one returned is used.
        List<DayStepEntity> list = liteOrm.query(QueryBuilder.create(DayStepEntity.class)
                .where("userId=? and date(dateStr)=date(?)", userId, date));
        return list.size() > 0 ? list.get(0) : null;
    }

    public void saveDayStep(DayStepEntity dayStepEntity) {
        // dataId must already be set, because the key is assigned by the caller, not generated.
        liteOrm.save(dayStepEntity);
    }

    public void saveDayMinuteStep(List<DayMinuteStepEntity> list) {
        liteOrm.save(list);
    }

    /**
     * 某一天的15分钟数据，按时间正序
     */
    public List<DayMinuteStepEntity> queryDayMinuteDataListAsc(String userId, String date) {
        return liteOrm.query(QueryBuilder.create(DayMinuteStepEntity.class)
                .where("userId=? and date(time)=date(?)", userId, date)
                .appendOrderAscBy("timeOffset"));
    }

    /**
     * The day's totals summed from its stored 15-minute rows ("0" when there are none). Only
     * steps, distance and calorie are set.
     */
    public DayStepEntity totalDataByMinuteData(String userId, String date) {
        // Sums are int: four slots of 250 steps give 1000, which is stored below as the text
        // "1000".
        int steps = 0, distance = 0, calorie = 0;
        for (DayMinuteStepEntity item : queryDayMinuteDataListAsc(userId, date)) {
            steps += item.getSteps();
            distance += item.getDistance();
            calorie += item.getCalorie();
        }
        DayStepEntity result = new DayStepEntity();
        result.setSteps(steps + "");
        result.setDistance(distance + "");
        result.setCalorie(calorie + "");
        return result;
    }

    /**
     * 所有的天数据，按日期正序，不含今天
     */
    public List<DayStepEntity> listUserAllDayDataByAscWithOutToday(String userId) {
        // Today is the device date in yyyyMMddSmp's format, and the strict < leaves it out.
        return liteOrm.query(QueryBuilder.create(DayStepEntity.class)
                .where("userId=? and date(dateStr)<date(?)", userId, yyyyMMddSmp.format(new Date()))
                .appendOrderAscBy("dateStr"));
    }

    /**
     * 删除今天的总数据和15分钟数据
     */
    public void deleteTodayData(String userId) {
        // Computed once so both deletes target the same day, even if the clock passes midnight
        // between them.
        String today = yyyyMMddSmp.format(new Date());
        liteOrm.delete(WhereBuilder.create(DayStepEntity.class)
                .where("userId=? and date(dateStr)=date(?)", userId, today));
        liteOrm.delete(WhereBuilder.create(DayMinuteStepEntity.class)
                .where("userId=? and date(time)=date(?)", userId, today));
    }

    /**
     * 每周 (Sunday..Saturday, keyed by that Saturday's year and %W) 的步数、距离、卡路里总和
     */
    public List<DbCountStepBean> getWeekCountData(String userId) {
        // 'weekday 6' moves each date forward to the next Saturday and leaves a Saturday as it is.
        // A Sunday therefore jumps six days to the Saturday closing its week, and a week crossing
        // new year is keyed by the new year.
        return countData("strftime('%Y',dateStr,'weekday 6') as year, strftime('%W',dateStr,'weekday 6') as weekIndex",
                "group by strftime('%Y-%W',dateStr,'weekday 6')", userId);
    }

    /**
     * 每月的步数、距离、卡路里总和
     */
    public List<DbCountStepBean> getMonthCountData(String userId) {
        // %m is zero padded, as in "03", which Integer.valueOf later reads as 3.
        return countData("strftime('%Y',dateStr) as year, strftime('%m',dateStr) as monthIndex",
                "group by strftime('%Y-%m',dateStr)", userId);
    }

    /**
     * Sums the user's day rows per group; keys selects year and weekIndex or monthIndex.
     */
    private List<DbCountStepBean> countData(String keys, String group, String userId) {
        List<DbCountStepBean> result = new ArrayList<>();
        // Only userId is a bound argument; keys, group and tabName are pasted in as SQL text. A
        // user with no rows yields no groups and an empty list.
        Cursor cursor = liteOrm.getReadableDatabase().rawQuery("select " + keys + ", ifnull(sum(steps),0) as step,"
                + " ifnull(sum(distance),0) as distance, ifnull(sum(calorie),0) as calorie from " + tabName
                + " where userId=? " + group, new String[]{userId});
        try {
            while (cursor.moveToNext()) {
                DbCountStepBean bean = new DbCountStepBean();
                bean.setYear(Integer.valueOf(cursor.getString(cursor.getColumnIndex("year"))));
                // getColumnIndex gives -1 for an absent column, so finding weekIndex tells a week
                // query from a month query.
                int i = cursor.getColumnIndex("weekIndex");
                if (i >= 0) {
                    bean.setWeekIndex(Integer.valueOf(cursor.getString(i)));
                } else {
                    bean.setMonthIndex(Integer.valueOf(cursor.getString(cursor.getColumnIndex("monthIndex"))));
                }
                // steps, distance and calorie are number text, so sum() gives a REAL such as "1234.0".
                bean.setStep(Double.valueOf(cursor.getString(cursor.getColumnIndex("step"))).intValue());
                bean.setDistance(Double.valueOf(cursor.getString(cursor.getColumnIndex("distance"))).intValue());
                bean.setCalorie(Double.valueOf(cursor.getString(cursor.getColumnIndex("calorie"))).intValue());
                result.add(bean);
            }
        } finally {
            // Placed in finally so the cursor is closed even when Integer.valueOf or
            // Double.valueOf throws.
            cursor.close();
        }
        return result;
    }
}
