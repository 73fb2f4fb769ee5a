package com.mitario.bracelet.databaseMoudle.abs;

import android.database.Cursor;

import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Storage and queries of timed records (shaped like OxServiceImpl): one day's records, and the
 * day, week and month aggregates the subclass selects and reads into its bean.
 */
public abstract class DayRecordService<T, B extends DbCountBean> extends BaseService<T> {

    private final Class<T> entity;
    /**
     * The table LiteOrm keeps the entity in, named in the raw SQL below.
     */
    private final String tabName;
    /**
     * Column holding the record's date (yyyy-MM-dd first) and the one it is ordered by in a day.
     */
    private final String dateColumn;
    private final String timeColumn;
    /**
     * The aggregate columns, e.g. "ifnull(max(count),0) as max, ...".
     */
    private final String values;

    protected DayRecordService(Class<T> entity, String dateColumn, String timeColumn, String values) {
        this.entity = entity;
        this.tabName = entity.getName().replaceAll("\\.", "_");
        this.dateColumn = dateColumn;
        this.timeColumn = timeColumn;
        this.values = values;
    }

    /**
     * A bean with the row's values (the keys are filled by countData).
     */
    protected abstract B newBean(Cursor cursor);

    @Override
    public List<T> ListAllData(String userId) {
        return liteOrm.query(QueryBuilder.create(entity)
                .where("userId=?", userId)
                .appendOrderDescBy(dateColumn));
    }

    /**
     * 某一天的记录，按时间倒序
     */
    public List<T> listHrListByDesc(String userId, String date) {
        return liteOrm.query(QueryBuilder.create(entity)
                .where("userId=? and date(" + dateColumn + ")=date(?)", userId, date)
                .appendOrderDescBy(timeColumn));
    }

    /**
     * 某一天的记录，按时间正序
     */
    public List<T> listHrListByAsc(String userId, String date) {
        return liteOrm.query(QueryBuilder.create(entity)
                .where("userId=? and date(" + dateColumn + ")=date(?)", userId, date)
                .appendOrderAscBy(timeColumn));
    }

    /**
     * The newest row by the date column, or null.
     */
    @Override
    public T findLast(String userId) {
        List<T> list = ListAllData(userId);
        return list.size() > 0 ? list.get(0) : null;
    }

    @Override
    public T findFirst(String userId) {
        return null;
    }

    @Override
    public T findToday(String userId) {
        return null;
    }

    /**
     * 某一天的最大值、平均值、最小值 (zeros and a null date when the day has no rows)
     */
    public B getDayCountData(String userId, String dateStr) {
        return countData("date(" + dateColumn + ") as date", "userId=? and date(" + dateColumn + ")=date(?)", userId, dateStr).get(0);
    }

    /**
     * 每一天的最大值、平均值、最小值, up to today
     */
    public List<B> getDayCountData(String userId) {
        return countData("date(" + dateColumn + ") as date", "userId=? and date(" + dateColumn + ")<=date(?) group by date("
                + dateColumn + ")", userId, yyyyMMddSmp.format(new Date()));
    }

    /**
     * 每周 (Sunday..Saturday, keyed by that Saturday's year and %W) 的最大值、平均值、最小值
     */
    public List<B> getWeekCountData(String userId) {
        String saturday = dateColumn + ",'weekday 6'";
        return countData("strftime('%Y'," + saturday + ") as year, strftime('%W'," + saturday + ") as weekIndex",
                "userId=? group by strftime('%Y-%W'," + saturday + ")", userId);
    }

    /**
     * 每月的最大值、平均值、最小值
     */
    public List<B> getMonthCountData(String userId) {
        return countData("strftime('%Y'," + dateColumn + ") as year, strftime('%m'," + dateColumn + ") as monthIndex",
                "userId=? group by strftime('%Y-%m'," + dateColumn + ")", userId);
    }

    /**
     * Runs "select keys, values ... where ..." and fills one bean per row, with the columns named
     * date, year, weekIndex and monthIndex that keys selects.
     */
    private List<B> countData(String keys, String where, String... args) {
        List<B> result = new ArrayList<>();
        Cursor cursor = liteOrm.getReadableDatabase().rawQuery("select " + keys + ", " + values + " from " + tabName + " where " + where, args);
        try {
            while (cursor.moveToNext()) {
                B bean = newBean(cursor);
                int i = cursor.getColumnIndex("date");
                if (i >= 0) {
                    bean.setDateString(cursor.getString(i));
                }
                if ((i = cursor.getColumnIndex("year")) >= 0) {
                    bean.setYear(Integer.valueOf(cursor.getString(i)));
                }
                if ((i = cursor.getColumnIndex("weekIndex")) >= 0) {
                    bean.setWeekIndex(Integer.valueOf(cursor.getString(i)));
                }
                if ((i = cursor.getColumnIndex("monthIndex")) >= 0) {
                    bean.setMonthIndex(Integer.valueOf(cursor.getString(i)));
                }
                result.add(bean);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * A value column of the row, read as a number.
     */
    protected static float value(Cursor cursor, String column) {
        return Float.valueOf(cursor.getString(cursor.getColumnIndex(column)));
    }
}
