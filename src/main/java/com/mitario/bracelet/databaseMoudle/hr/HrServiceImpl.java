package com.mitario.bracelet.databaseMoudle.hr;

import android.database.Cursor;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.mitario.bracelet.databaseMoudle.abs.BaseService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 心率数据的存储与查询 (shaped like OxServiceImpl)
 */
public class HrServiceImpl extends BaseService<DayHrEntity> {

    private static final HrServiceImpl ourInstance = new HrServiceImpl();

    public static HrServiceImpl getInstance() {
        return ourInstance;
    }

    /**
     * The table LiteOrm keeps DayHrEntity in, named in the raw SQL below.
     */
    private String tabName = DayHrEntity.class.getName().replaceAll("\\.", "_");

    private HrServiceImpl() {
    }

    @Override
    public List<DayHrEntity> ListAllData(String userId) {
        return liteOrm.query(QueryBuilder.create(DayHrEntity.class)
                .where("userId=?", userId)
                .appendOrderDescBy("dateStr"));
    }

    /**
     * 某一天的记录，按时间倒序
     */
    public List<DayHrEntity> listHrListByDesc(String userId, String date) {
        return liteOrm.query(QueryBuilder.create(DayHrEntity.class)
                .where("userId=? and date(dateStr)=date(?)", userId, date)
                .appendOrderDescBy("time"));
    }

    /**
     * 某一天的记录，按时间正序
     */
    public List<DayHrEntity> listHrListByAsc(String userId, String date) {
        return liteOrm.query(QueryBuilder.create(DayHrEntity.class)
                .where("userId=? and date(dateStr)=date(?)", userId, date)
                .appendOrderAscBy("time"));
    }

    /**
     * The newest row by dateStr (any row of the newest day), or null.
     */
    @Override
    public DayHrEntity findLast(String userId) {
        List<DayHrEntity> list = liteOrm.query(QueryBuilder.create(DayHrEntity.class)
                .where("userId=?", userId).appendOrderDescBy("dateStr"));
        return list.size() > 0 ? list.get(0) : null;
    }

    @Override
    public DayHrEntity findFirst(String userId) {
        return null;
    }

    @Override
    public DayHrEntity findToday(String userId) {
        return null;
    }

    /**
     * 某一天的最大值、平均值、最小值 (0/0/0 and a null date when the day has no rows)
     */
    public DbCountHrBean getDayCountData(String userId, String dateStr) {
        return countData("date(dateStr) as date", "userId=? and date(dateStr)=date(?)", userId, dateStr).get(0);
    }

    /**
     * 每一天的最大值、平均值、最小值, up to today
     */
    public List<DbCountHrBean> getDayCountData(String userId) {
        return countData("date(dateStr) as date",
                "userId=? and date(dateStr)<=date(?) group by date(dateStr)", userId, yyyyMMddSmp.format(new Date()));
    }

    /**
     * 每周 (Sunday..Saturday, keyed by that Saturday's %W) 的最大值、平均值、最小值
     */
    public List<DbCountHrBean> getWeekCountData(String userId) {
        return countData("strftime('%Y',dateStr,'weekday 6') as year, strftime('%W',dateStr,'weekday 6') as weekIndex",
                "userId=? group by strftime('%Y-%W',dateStr,'weekday 6')", userId);
    }

    /**
     * 每月的最大值、平均值、最小值
     */
    public List<DbCountHrBean> getMonthCountData(String userId) {
        return countData("strftime('%Y',dateStr) as year, strftime('%m',dateStr) as monthIndex",
                "userId=? group by strftime('%Y-%m',dateStr)", userId);
    }

    /**
     * Runs "select keys, max, avg, min ... where ..." and fills one bean per row from the columns
     * named date, year, weekIndex and monthIndex that keys selects.
     */
    private List<DbCountHrBean> countData(String keys, String where, String... args) {
        List<DbCountHrBean> result = new ArrayList<>();
        Cursor cursor = liteOrm.getReadableDatabase().rawQuery("select " + keys + ", ifnull(max(count),0) as max,"
                + " ifnull(avg(count),0) as avg, ifnull(min(count),0) as min from " + tabName + " where " + where, args);
        try {
            while (cursor.moveToNext()) {
                DbCountHrBean bean = new DbCountHrBean();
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
                bean.setMax(Float.valueOf(cursor.getString(cursor.getColumnIndex("max"))).intValue());
                bean.setAvg(Float.valueOf(cursor.getString(cursor.getColumnIndex("avg"))).intValue());
                bean.setMin(Float.valueOf(cursor.getString(cursor.getColumnIndex("min"))).intValue());
                result.add(bean);
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
