package com.mitario.bracelet.databaseMoudle.blood;

import android.database.Cursor;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.mitario.bracelet.databaseMoudle.abs.BaseService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 血压数据的存储与查询 (shaped like OxServiceImpl)
 */
public class BloodServiceImpl extends BaseService<DayBloodEntity> {

    private static final BloodServiceImpl ourInstance = new BloodServiceImpl();

    public static BloodServiceImpl getInstance() {
        return ourInstance;
    }

    /**
     * The table LiteOrm keeps DayBloodEntity in, named in the raw SQL below.
     */
    private String tabName = DayBloodEntity.class.getName().replaceAll("\\.", "_");

    private BloodServiceImpl() {
    }

    @Override
    public List<DayBloodEntity> ListAllData(String userId) {
        return liteOrm.query(QueryBuilder.create(DayBloodEntity.class)
                .where("userId=?", userId)
                .appendOrderDescBy("dateTimeStr"));
    }

    /**
     * 某一天的记录，按时间倒序
     */
    public List<DayBloodEntity> listHrListByDesc(String userId, String date) {
        return liteOrm.query(QueryBuilder.create(DayBloodEntity.class)
                .where("userId=? and date(dateTimeStr)=date(?)", userId, date)
                .appendOrderDescBy("dateTimeStr"));
    }

    /**
     * 某一天的记录，按时间正序
     */
    public List<DayBloodEntity> listHrListByAsc(String userId, String date) {
        return liteOrm.query(QueryBuilder.create(DayBloodEntity.class)
                .where("userId=? and date(dateTimeStr)=date(?)", userId, date)
                .appendOrderAscBy("dateTimeStr"));
    }

    /**
     * The newest row by dateTimeStr, or null.
     */
    @Override
    public DayBloodEntity findLast(String userId) {
        List<DayBloodEntity> list = liteOrm.query(QueryBuilder.create(DayBloodEntity.class)
                .where("userId=?", userId).appendOrderDescBy("dateTimeStr"));
        return list.size() > 0 ? list.get(0) : null;
    }

    @Override
    public DayBloodEntity findFirst(String userId) {
        return null;
    }

    @Override
    public DayBloodEntity findToday(String userId) {
        return null;
    }

    /**
     * 某一天的最大值、平均值、最小值 of bpH and bpL (0/0/0 and a null date when the day has no rows)
     */
    public DbCountBloodBean getDayCountData(String userId, String dateStr) {
        return countData("date(dateTimeStr) as date", "userId=? and date(dateTimeStr)=date(?)", userId, dateStr).get(0);
    }

    /**
     * 每一天的最大值、平均值、最小值 of bpH and bpL, up to today
     */
    public List<DbCountBloodBean> getDayCountData(String userId) {
        return countData("date(dateTimeStr) as date",
                "userId=? and date(dateTimeStr)<=date(?) group by date(dateTimeStr)", userId, yyyyMMddSmp.format(new Date()));
    }

    /**
     * 每周 (Sunday..Saturday, keyed by that Saturday's %W) 的最大值、平均值、最小值 of bpH and bpL
     */
    public List<DbCountBloodBean> getWeekCountData(String userId) {
        return countData("strftime('%Y',dateTimeStr,'weekday 6') as year, strftime('%W',dateTimeStr,'weekday 6') as weekIndex",
                "userId=? group by strftime('%Y-%W',dateTimeStr,'weekday 6')", userId);
    }

    /**
     * 每月的最大值、平均值、最小值 of bpH and bpL
     */
    public List<DbCountBloodBean> getMonthCountData(String userId) {
        return countData("strftime('%Y',dateTimeStr) as year, strftime('%m',dateTimeStr) as monthIndex",
                "userId=? group by strftime('%Y-%m',dateTimeStr)", userId);
    }

    /**
     * Runs "select keys, max/avg/min of bpH and bpL ... where ..." and fills one bean per row
     * from the columns named date, year, weekIndex and monthIndex that keys selects.
     */
    private List<DbCountBloodBean> countData(String keys, String where, String... args) {
        List<DbCountBloodBean> result = new ArrayList<>();
        Cursor cursor = liteOrm.getReadableDatabase().rawQuery("select " + keys + ", ifnull(max(bpH),0) as maxH,"
                + " ifnull(max(bpL),0) as maxL, ifnull(avg(bpH),0) as avgH, ifnull(avg(bpL),0) as avgL,"
                + " ifnull(min(bpH),0) as minH, ifnull(min(bpL),0) as minL from " + tabName + " where " + where, args);
        try {
            while (cursor.moveToNext()) {
                DbCountBloodBean bean = new DbCountBloodBean();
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
                bean.setMaxH(Float.valueOf(cursor.getString(cursor.getColumnIndex("maxH"))).intValue());
                bean.setMaxL(Float.valueOf(cursor.getString(cursor.getColumnIndex("maxL"))).intValue());
                bean.setAvgH(Float.valueOf(cursor.getString(cursor.getColumnIndex("avgH"))).intValue());
                bean.setAvgL(Float.valueOf(cursor.getString(cursor.getColumnIndex("avgL"))).intValue());
                bean.setMinH(Float.valueOf(cursor.getString(cursor.getColumnIndex("minH"))).intValue());
                bean.setMinL(Float.valueOf(cursor.getString(cursor.getColumnIndex("minL"))).intValue());
                result.add(bean);
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
