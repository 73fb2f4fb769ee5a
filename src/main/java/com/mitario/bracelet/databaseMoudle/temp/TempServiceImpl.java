package com.mitario.bracelet.databaseMoudle.temp;

import android.database.Cursor;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.mitario.bracelet.databaseMoudle.abs.BaseService;
import com.mitario.bracelet.databaseMoudle.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 体温数据的存储与查询 (shaped like OxServiceImpl)
 */
public class TempServiceImpl extends BaseService<DayTempEntity> {

    private static final TempServiceImpl ourInstance = new TempServiceImpl();

    public static TempServiceImpl getInstance() {
        return ourInstance;
    }

    /**
     * The table LiteOrm keeps DayTempEntity in, named in the raw SQL below.
     */
    private String tabName = DayTempEntity.class.getName().replaceAll("\\.", "_");

    private TempServiceImpl() {
    }

    @Override
    public List<DayTempEntity> ListAllData(String userId) {
        return liteOrm.query(QueryBuilder.create(DayTempEntity.class)
                .where("userId=?", userId)
                .appendOrderDescBy("dateStr"));
    }

    /**
     * 某一天的记录，按时间倒序
     */
    public List<DayTempEntity> listHrListByDesc(String userId, String date) {
        return liteOrm.query(QueryBuilder.create(DayTempEntity.class)
                .where("userId=? and date(dateStr)=date(?)", userId, date)
                .appendOrderDescBy("time"));
    }

    /**
     * 某一天的记录，按时间正序
     */
    public List<DayTempEntity> listHrListByAsc(String userId, String date) {
        return liteOrm.query(QueryBuilder.create(DayTempEntity.class)
                .where("userId=? and date(dateStr)=date(?)", userId, date)
                .appendOrderAscBy("time"));
    }

    /**
     * The newest row by dateStr (any row of the newest day), or null.
     */
    @Override
    public DayTempEntity findLast(String userId) {
        List<DayTempEntity> list = liteOrm.query(QueryBuilder.create(DayTempEntity.class)
                .where("userId=?", userId).appendOrderDescBy("dateStr"));
        return list.size() > 0 ? list.get(0) : null;
    }

    @Override
    public DayTempEntity findFirst(String userId) {
        return null;
    }

    @Override
    public DayTempEntity findToday(String userId) {
        return null;
    }

    /**
     * 最近的记录: today and the 7 days before (both bounds inclusive), newest first
     */
    public List<DayTempEntity> getLast7DayHrList(String userId) {
        Date today = new Date();
        return liteOrm.query(QueryBuilder.create(DayTempEntity.class)
                .where("date(dateStr)<=date(?) and date(dateStr)>=date(?) and userId=?", yyyyMMddSmp.format(today),
                        yyyyMMddSmp.format(DateTimeUtils.getTheDayAfterDate(today, -7)), userId)
                .appendOrderDescBy("time"));
    }

    /**
     * 某一天的最大值、平均值、最小值 (0/0/0 and a null date when the day has no rows)
     */
    public DbCountTempBean getDayCountData(String userId, String dateStr) {
        return countData("date(dateStr) as date", "userId=? and date(dateStr)=date(?)", userId, dateStr).get(0);
    }

    /**
     * 每一天的最大值、平均值、最小值, up to today
     */
    public List<DbCountTempBean> getDayCountData(String userId) {
        return countData("date(dateStr) as date",
                "userId=? and date(dateStr)<=date(?) group by date(dateStr)", userId, yyyyMMddSmp.format(new Date()));
    }

    /**
     * 每周 (Sunday..Saturday, keyed by that Saturday's %W) 的最大值、平均值、最小值
     */
    public List<DbCountTempBean> getWeekCountData(String userId) {
        return countData("strftime('%Y',dateStr,'weekday 6') as year, strftime('%W',dateStr,'weekday 6') as weekIndex",
                "userId=? group by strftime('%Y-%W',dateStr,'weekday 6')", userId);
    }

    /**
     * 每月的最大值、平均值、最小值
     */
    public List<DbCountTempBean> getMonthCountData(String userId) {
        return countData("strftime('%Y',dateStr) as year, strftime('%m',dateStr) as monthIndex",
                "userId=? group by strftime('%Y-%m',dateStr)", userId);
    }

    /**
     * Runs "select keys, max, avg, min ... where ..." and fills one bean per row from the columns
     * named date, year, weekIndex and monthIndex that keys selects.
     */
    private List<DbCountTempBean> countData(String keys, String where, String... args) {
        List<DbCountTempBean> result = new ArrayList<>();
        Cursor cursor = liteOrm.getReadableDatabase().rawQuery("select " + keys + ", ifnull(max(count),0) as max,"
                + " ifnull(avg(count),0) as avg, ifnull(min(count),0) as min from " + tabName + " where " + where, args);
        try {
            while (cursor.moveToNext()) {
                DbCountTempBean bean = new DbCountTempBean();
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
                bean.setMax(Float.valueOf(cursor.getString(cursor.getColumnIndex("max"))));
                bean.setAvg(Float.valueOf(cursor.getString(cursor.getColumnIndex("avg"))));
                bean.setMin(Float.valueOf(cursor.getString(cursor.getColumnIndex("min"))));
                result.add(bean);
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
