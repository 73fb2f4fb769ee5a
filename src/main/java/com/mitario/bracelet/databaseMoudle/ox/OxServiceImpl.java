/*
 * Stores and reads blood-oxygen records (DayOxEntity) for each user through LiteOrm, behind one
 * shared instance. The list and lookup methods build QueryBuilder queries. The statistics methods
 * run raw SQLite against the entity's table and read the min, average and max of the count column
 * from a Cursor. getWeekMonthAndYearData combines the per-day getMaxAvgMin and the per-month
 * totalYearData into chart points. Date filters pass dateStr through SQLite date() or strftime(),
 * so records are matched by calendar day, week or month, not by the exact stored string.
 */
package com.mitario.bracelet.databaseMoudle.ox;

import android.database.Cursor;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.mitario.bracelet.databaseMoudle.abs.BaseService;
import com.mitario.bracelet.databaseMoudle.util.DateTimeUtils;
import com.mitario.bracelet.databaseMoudle.util.DateUtils;
import com.mitario.bracelet.viewModule.history.HistoryDataBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 血氧数据的存储与查询
 */
public class OxServiceImpl extends BaseService<DayOxEntity>  {

    /**
     * Created when the class loads; the private constructor leaves this as the only instance,
     * reached through getInstance.
     */
    private static final OxServiceImpl ourInstance = new OxServiceImpl();

    public static OxServiceImpl getInstance() {
        return ourInstance;
    }

    /**
     * The raw SQL needs LiteOrm's table name: com.mitario.bracelet.databaseMoudle.ox.DayOxEntity
     * becomes com_mitario_bracelet_databaseMoudle_ox_DayOxEntity.
     */
    String tabName = DayOxEntity.class.getName().replaceAll("\\.", "_");

    /**
     * Chart label formatters: MMddSmp labels the daily points of the week and month views, and
     * yyyyMMSmp labels the monthly points of the year view.
     */
    private SimpleDateFormat MMddSmp = new SimpleDateFormat("MM/dd");
    private SimpleDateFormat yyyyMMSmp = new SimpleDateFormat("yyyy-MM");

    private OxServiceImpl() {


    }

    @Override
    public List<DayOxEntity> ListAllData(String userId){
        // Newest dateStr comes first, the same order findLast uses to pick its single record.
        return liteOrm.query(QueryBuilder.create(DayOxEntity.class)
                .where("userId=?",userId)
                .appendOrderDescBy("dateStr"));
    }

    /**
     * 某一天的记录，按时间倒序
     */
    public List<DayOxEntity> listHrListByDesc(String userId, String date) {
        // date() on both sides drops any time of day, so every record of that calendar day matches
        // whatever time dateStr carries.
        return liteOrm.query(QueryBuilder.create(DayOxEntity.class)
                .where("userId=? and date(dateStr)=date(?)", userId,date)
                .appendOrderDescBy("time"));
    }

    /**
     * 某一天的记录，按时间正序
     */
    public List<DayOxEntity> listHrListByAsc(String userId,String date) {
        return liteOrm.query(QueryBuilder.create(DayOxEntity.class)
                .where("userId=?  and date(dateStr)=date(?)", userId,date)
                .appendOrderAscBy("time"));
    }

    @Override
    public DayOxEntity findLast(String userId) {
        // Takes the first row of the newest-first list, the record with the greatest dateStr, or
        // null when the user has none.
        List<DayOxEntity> tempList = liteOrm.query(QueryBuilder.create(DayOxEntity.class)
                .where("userId=?", userId).appendOrderDescBy("dateStr"));

        if (tempList != null && tempList.size() > 0) {
            return tempList.get(0);
        }
        return null;

    }

    @Override
    public DayOxEntity findFirst(String userId) {
        return null;
    }

    @Override
    public DayOxEntity findToday(String userid){return null;}

    public DayOxEntity findLast(String userId, String date) {
        // Within the given day, the row with the greatest time value wins; null when the day has
        // no records.
        List<DayOxEntity> tempList = liteOrm.query(QueryBuilder.create(DayOxEntity.class)
                .where("userId=? and  date(dateStr)=date(?)", userId, date).appendOrderDescBy("time"));

        if (tempList != null && tempList.size() > 0) {
            return tempList.get(0);
        }
        return null;

    }

    /**
     * 删除数据
     *
     * @param dataId
     */
    public void delete(final String dataId) {
        // The filter has no userId condition, so every row with this dataId is removed.
        liteOrm.delete(WhereBuilder.create(DayOxEntity.class).where("dataId=?", dataId));
    }



    /**
     * 获取某一天  数据的最大值  最小值   平均值
     * @param userId
     * @param date
     */
    public DbCountOxBean getMaxAvgMin(String userId, String date) {

        // This bean is returned whether or not the query runs; if the database is unavailable or
        // the query throws, its fields keep their default values.
        DbCountOxBean bean = new DbCountOxBean();

        if (liteOrm == null || liteOrm.getReadableDatabase() == null) {
            return bean;
        }
        // ifnull turns the NULL aggregates of a day without records into 0, so such a day reports
        // min, avg and max of 0.
        String newSql = " ifnull(min(count),0) as min , ifnull(avg(count),0) as avg, ifnull(max(count),0) as max ";

        String sql = newSql + "  from " + this.tabName + " where   userId=? and date(dateStr) =date(?)";

        sql = "select " + sql;

        Cursor cursor = null;
        try {
            // An aggregate query without GROUP BY always yields exactly one row, so moveToNext
            // succeeds whenever the query runs.
            cursor = liteOrm.getReadableDatabase().rawQuery(sql,
                    new String[]{String.valueOf(userId), String.valueOf(date)});

            if (cursor != null) {
                if (cursor.moveToNext()) {

                    bean.setMax(Float.valueOf(cursor.getString(cursor.getColumnIndex("max"))).intValue());
                    // avg comes back as text such as 97.6; Float.valueOf then intValue truncates
                    // it to 97. min and max pass through the same conversion unchanged, since they
                    // are whole numbers.
                    bean.setAvg(Float.valueOf(cursor.getString(cursor.getColumnIndex("avg"))).intValue());
                    bean.setMin(Float.valueOf(cursor.getString(cursor.getColumnIndex("min"))).intValue());

                }
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }



    @Deprecated
    public String[] todayMinAvgMaxHr(String userId){

        String[] result = {"0","0","0"};

        if(liteOrm == null || liteOrm.getReadableDatabase()==null){
            return result;
        }

        for (int i = 0; i < result.length; i++) {
            result[i] = ""+(Float.valueOf(result[i]).intValue());
        }
        return result;
    }

    /**
     * 获取一周、一月内每天的平均值，或一年内每月的平均值
     */

    public List<HistoryDataBean> getWeekMonthAndYearData(String userId, int sumType) {

        List<HistoryDataBean> result = new ArrayList<>();

        // sumType 1 gives 7 daily points (offsets -6..0), sumType 2 gives 31 (offsets -30..0), and
        // any other value gives 12 monthly points.
        if (sumType == 1 || sumType == 2) {
            //周月 sumType
            int iStart = -6;

            if (sumType == 2) {
                iStart = -30;
            }
            for (int i = iStart; i <= 0; i++) {
                // Offsets run from iStart up to 0, so the list runs from the earliest day to the
                // current day.
                Date mDate = DateUtils.getTheDayAfterDate(new Date(), i);
                String showTimeStr = MMddSmp.format(mDate);
                String dayStr = yyyyMMddSmp.format(mDate);
                // A day without records still yields a point, with average 0, because the query
                // falls back to 0.
                DbCountOxBean dbCountOxBean = getMaxAvgMin(userId, dayStr);
                HistoryDataBean historyDataBean;
                if (dbCountOxBean == null) {
                    historyDataBean = new HistoryDataBean(showTimeStr, "0");
                } else {
                    historyDataBean = new HistoryDataBean(showTimeStr, dbCountOxBean.getAvg() + "");
                }
                result.add(historyDataBean);
            }

        } else {
            //年份数据
            for (int i = -11; i <= 0; i++) {
                Date mDate = DateUtils.getTheMonthAfterDate(new Date(), i);
                String showTimeStr = yyyyMMSmp.format(mDate);
                // Any full date in the target month works here, since totalYearData compares only
                // the year and month of both sides.
                String dayStr = yyyyMMddSmp.format(mDate);
                HistoryDataBean historyDataBean = new HistoryDataBean(showTimeStr, totalYearData(userId, dayStr));
                result.add(historyDataBean);
            }

        }

        return result;

    }


    /**
     * 获取某个月数据的平均值
     */

    private String totalYearData(String userId,String date) {

        String result = "0";
        if (liteOrm == null || liteOrm.getReadableDatabase() == null) {
            return result;
        }
        // The placeholders take the date first and userId second, matching the argument array
        // below.
        String sql = "select ifnull(avg(count),0) as avg from " + this.tabName +
                " where strftime('%Y-%m',dateStr) = strftime('%Y-%m',?) and userId =?";

        Cursor cursor = null;
        try {
            cursor = liteOrm.getReadableDatabase().rawQuery(sql,
                    new String[]{String.valueOf(date), String.valueOf(userId)});

            if (cursor != null) {
                if (cursor.moveToNext()) {
                    String avgText = cursor.getString(cursor.getColumnIndex("avg"));
                    // Truncates like getMaxAvgMin: an average of 96.8 becomes "96", and a month
                    // without records gives "0".
                    result = "" + Float.valueOf(avgText).intValue();
                }
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        return result;
    }

    /**
     * 获取最近七天的记录
     * @param userId
     * @return
     */

    public List<DayOxEntity> getLast7DayHrList(String userId) {
        // Both bounds are inclusive and compared by calendar day, so the result spans from the day
        // at offset -7 through today.
        String toDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String fromDate = new SimpleDateFormat("yyyy-MM-dd").format(DateTimeUtils.getTheDayAfterDate(new Date(), -7));
        return liteOrm.query(QueryBuilder.create(DayOxEntity.class)
                .where("date(dateStr)<=date(?) and date(dateStr)>=date(?) and userId=?", toDate, fromDate, userId)
                .appendOrderDescBy("time"));
    }


    /**
     * 获取某一天   数据  的最大值  最小值平均值
     */

    public DbCountOxBean getDayCountData(String userId, String dateStr) {

        DbCountOxBean result = null;
        // Same aggregates as getMaxAvgMin, plus the matched date, read by column position 0 to 3.
        String sql = "select  date(dateStr) as date, " +
                " ifnull(max(count),0) as max,"
                + "ifnull(avg(count),0) as avg,"
                + "ifnull(min(count),0) as min" +
                "   from " + this.tabName + " where userId =? and " +
                " date(dateStr) =date(?) ";

        Cursor cursor = liteOrm.getReadableDatabase().rawQuery(sql,
                new String[]{String.valueOf(userId), String.valueOf(dateStr)});
        if (cursor != null) {
            if (cursor.moveToNext()) {
                result = new DbCountOxBean();
                // If no record matches, ifnull still gives 0 for the numbers, but date(dateStr) is
                // NULL, so dateString is set to null.
                result.setDateString(cursor.getString(0));
                result.setMax(Float.valueOf(cursor.getString(1)).intValue());
                result.setAvg(Float.valueOf(cursor.getString(2)).intValue());
                result.setMin(Float.valueOf(cursor.getString(3)).intValue());
            }
            cursor.close();
        }
        return result;
    }


    /**
     * 获取每一天   数据 的最大值  最小值平均值
     */

    public List<DbCountOxBean> getDayCountData(String userId) {

        List<DbCountOxBean> result = new ArrayList<>();
        String endDateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Today's date is built into the SQL text, so records dated after today are left out.
        // Grouping by date(dateStr) gives one row per day that has records; days without any have
        // no row.
        String sql = "select  date(dateStr) as date, " +
                " ifnull(max(count),0) as max,"
                + "ifnull(avg(count),0) as avg,"
                + "ifnull(min(count),0) as min" +
                "   from " + this.tabName + " where userId =? and " +
                " date(dateStr)<=date('" + endDateStr + "') group by date(dateStr)";

        Cursor cursor = liteOrm.getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(userId)});

        if (cursor != null) {
            while (cursor.moveToNext()) {
                DbCountOxBean dbCountOxBean = new DbCountOxBean();
                dbCountOxBean.setDateString(cursor.getString(0));
                dbCountOxBean.setMax(Float.valueOf(cursor.getString(1)).intValue());
                dbCountOxBean.setAvg(Float.valueOf(cursor.getString(2)).intValue());
                dbCountOxBean.setMin(Float.valueOf(cursor.getString(3)).intValue());
                result.add(dbCountOxBean);
            }
            cursor.close();
        }
        return result;
    }

    /**
     * 获取每周   数据  的最大值   最小值平均值
     */
    public List<DbCountOxBean> getWeekCountData(String userId) {

        List<DbCountOxBean> result = new ArrayList<>();
        // 'weekday 6' moves each date forward to the next Saturday, or keeps it if it already is
        // one. Sunday through Saturday therefore share one group, keyed by that Saturday's %W week
        // number, and the year is that Saturday's too.
        String sql = "select  strftime('%Y',dateStr,'weekday 6') as year,"
                + " strftime('%W',dateStr,'weekday 6') as weekIndex,"
                + " ifnull(max(count),0) as max,"
                + "ifnull(avg(count),0) as avg,"
                + "ifnull(min(count),0) as min"
                + "   from " + this.tabName + " where userId =? " +
                "group by strftime('%Y-%W',dateStr,'weekday 6')";

        Cursor cursor = liteOrm.getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(userId)});

        if (cursor != null) {
            while (cursor.moveToNext()) {
                DbCountOxBean dbCountOxBean = new DbCountOxBean();
                // %W numbers weeks 00 to 53, with weeks starting on Monday; Integer.valueOf turns
                // text such as 05 into 5. A dateStr that SQLite cannot parse yields NULL here,
                // which Integer.valueOf rejects with a NumberFormatException.
                dbCountOxBean.setYear(Integer.valueOf(cursor.getString(0)));
                dbCountOxBean.setWeekIndex(Integer.valueOf(cursor.getString(1)));
                dbCountOxBean.setMax(Float.valueOf(cursor.getString(2)).intValue());
                dbCountOxBean.setAvg(Float.valueOf(cursor.getString(3)).intValue());
                dbCountOxBean.setMin(Float.valueOf(cursor.getString(4)).intValue());
                result.add(dbCountOxBean);
            }
            cursor.close();
        }
        return result;
    }

    /**
     * 获取每月   数据  的最大值   最小值平均值
     */
    public List<DbCountOxBean> getMonthCountData(String userId) {

        List<DbCountOxBean> result = new ArrayList<>();
        // One row per calendar month that has records; strftime('%m') gives 01 to 12, which
        // Integer.valueOf turns into 1 to 12 for monthIndex.
        String sql = " select  strftime('%Y',dateStr) as year,"
                + " strftime('%m',dateStr) as monthIndex,"
                + " ifnull(max(count),0) as max,"
                + "ifnull(avg(count),0) as avg,"
                + "ifnull(min(count),0) as min "
                + " from " + this.tabName + " where userId =? " +
                "group by strftime('%Y-%m',dateStr) ";

        Cursor cursor = liteOrm.getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(userId)});

        if (cursor != null) {
            while (cursor.moveToNext()) {
                DbCountOxBean dbCountOxBean = new DbCountOxBean();
                dbCountOxBean.setYear(Integer.valueOf(cursor.getString(0)));
                dbCountOxBean.setMonthIndex(Integer.valueOf(cursor.getString(1)));
                dbCountOxBean.setMax(Float.valueOf(cursor.getString(2)).intValue());
                dbCountOxBean.setAvg(Float.valueOf(cursor.getString(3)).intValue());
                dbCountOxBean.setMin(Float.valueOf(cursor.getString(4)).intValue());
                result.add(dbCountOxBean);
            }
            cursor.close();
        }
        return result;
    }



}
