/*
 * Reads and writes daily sleep summaries (DaySleepEntity rows) per user through liteOrm, and
 * builds sums, averages and chart points from them. Writes go through saveDaySleepData, which keys
 * each row as date_userId; findToday looks rows up by that same key, so stored dates must be in
 * yyyy-MM-dd form for it to match. Range statistics run raw SQLite against the table named by
 * tabName and compare days with date(). Chart data for a week or month issues one getDaySleepData
 * query per day. All callers share the single instance from getInstance, including its date
 * formatters.
 */
package com.mitario.bracelet.databaseMoudle.sleep;

import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.ys.module.log.LogUtils;
import com.mitario.bracelet.databaseMoudle.abs.BaseService;
import com.mitario.bracelet.databaseMoudle.util.DateUtils;
import com.mitario.bracelet.viewModule.history.HistoryDataBean;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SleepServiceImpl extends BaseService {
    /**
     * Created eagerly when the class loads; the constructor is private, so this is the only
     * instance.
     */
    private static final SleepServiceImpl ourInstance = new SleepServiceImpl();
    /**
     * Table name for the raw SQL: the class's full name with every dot turned into an underscore,
     * e.g. com.mitario.bracelet.databaseMoudle.sleep.DaySleepEntity becomes
     * com_mitario_bracelet_databaseMoudle_sleep_DaySleepEntity. Renaming or moving DaySleepEntity
     * changes this name.
     */
    private String tabName = DaySleepEntity.class.getName().replaceAll("\\.", "_") ;
    /**
     * Labels day points on the week and month charts.
     */
    private SimpleDateFormat MMddSmp = new SimpleDateFormat("MM/dd");
    /**
     * Labels month points on the year chart.
     */
    private SimpleDateFormat yyyyMMSmp = new SimpleDateFormat("yyyy-MM");

    public static SleepServiceImpl getInstance() {
        return ourInstance;
    }

    private SleepServiceImpl() {

    }


    /**
     * 保存睡眠数据
     *
     * @param sleepBean
     */
    public void saveSleepData(SleepBean sleepBean) {
        // Only the day summary is passed on, so it gets the same empty-field checks and
        // date_userId key as a direct saveDaySleepData call; the bean's minute list is not stored
        // here.
        saveDaySleepData(sleepBean.getDaySleepEntity());
    }


    /**
     * 批量保存睡眠概括数据
     *
     * @param dataList
     */
    public void saveSleepData(List<DaySleepEntity> dataList) {
        // Saves the list as given, without the checks or the dataId assignment that
        // saveDaySleepData applies, so each entry must already carry its dataId.
        liteOrm.save(dataList);
    }

    /**
     * 查询此用户上一条睡眠数据
     *
     * @param userId
     * @return
     */
    public DaySleepEntity getLastSleep(String userId) {
        // Ordering by the date text puts the latest day first only while dates share one sortable
        // form such as yyyy-MM-dd; limit 1 keeps just that row, and null comes back when the user
        // has none.
        List<DaySleepEntity> daySleepEntityList = liteOrm.query(QueryBuilder.create(DaySleepEntity.class).where("userId=?", userId)
                .appendOrderDescBy("date").limit("1"));//按照日期降序排列查询
        if (daySleepEntityList != null && daySleepEntityList.size() >= 1) {//如果此时有上一条睡眠数据
            return daySleepEntityList.get(0);
        }
        return null;
    }

    /**
     * 保存单天的睡眠概括数据
     *
     * @param daySleepEntity
     */
    public void saveDaySleepData(DaySleepEntity daySleepEntity) {
        LogUtils.e("保存的睡眠总数据===>" + gson.toJson(daySleepEntity));
        // A null record or an empty userId or date is dropped silently, since the key below needs
        // both.
        if (daySleepEntity == null || TextUtils.isEmpty(daySleepEntity.getUserId()) || TextUtils.isEmpty(daySleepEntity.getDate())) {
            return;
        }
        // Builds the key findToday searches by, e.g. date D and user u1 give D_u1, so one key
        // stands for one user on one day.
        daySleepEntity.setDataId(daySleepEntity.getDate() + "_" + daySleepEntity.getUserId());//保证数据的唯一性
        liteOrm.save(daySleepEntity);
    }

    /**
     * 根据用户的userId和date查询该用户的这一天的睡眠指定的的数据集合
     *
     * @param userId
     * @param date
     * @return
     */
    public List<DayMinuteSleepEntity> getDayMinuteData(String userId, String date) {
        // date() on both sides compares calendar days, so a stored value with a time part still
        // matches a plain day argument. Results come in ascending timeOffset, which places evening
        // minutes after morning ones, unlike sortList.
        return liteOrm.query(QueryBuilder.create(DayMinuteSleepEntity.class)
                .where("userId=? and date(date)=date(?) "
                        , userId, date)
                .appendOrderAscBy("timeOffset"));
    }

    /**
     * 根据用户的userId和date查询该用户这一天20:00:00以后（timeOffset >= 1200）的睡眠指定的数据集合
     *
     * @param userId
     * @param date
     * @return
     */
    public List<DayMinuteSleepEntity> getDayMinuteDataInNight(String userId, String date) {
        // 1200 minutes is 20:00, so only records from that evening onward are returned.
        return liteOrm.query(QueryBuilder.create(DayMinuteSleepEntity.class)
                .where("userId=? and date(date)=date(?) and timeOffset >=1200 "
                        , userId, date)
                .appendOrderAscBy("timeOffset"));
    }

    /**
     * 根据用户的userId和date查询该用户这一天10:00:00以前（timeOffset <= 600）的睡眠指定的数据集合
     *
     * @param userId
     * @param date
     * @return
     */
    public List<DayMinuteSleepEntity> getDayMinuteDataInMorning(String userId, String date) {
        // 600 minutes is 10:00, and the bound is inclusive.
        return liteOrm.query(QueryBuilder.create(DayMinuteSleepEntity.class)
                .where("userId=? and date(date)=date(?) and timeOffset <=600 "
                        , userId, date)
                .appendOrderAscBy("timeOffset"));
    }

    /**
     * 根据用户的userId和date查询该用户的这一天的睡眠数据
     *
     * @param userId
     * @param date
     * @return
     */
    public DaySleepEntity getDaySleepData(String userId, String date) {
        // There is no ordering, so if several rows share the day, SQLite decides which one comes
        // back; null when none match.
        List<DaySleepEntity> daySleepEntityList = liteOrm.query(QueryBuilder.create(DaySleepEntity.class)
                .where("userId=? and date(date)=date(?)",
                        userId, date));
        if (daySleepEntityList != null && daySleepEntityList.size() >= 1) {//如果此时有对应的这一天的睡眠数据
            return daySleepEntityList.get(0);
        } else {
            return null;//返回null
        }
    }


    /**
     * 统计某段时间内的睡眠数据总和,前一个数值是浅睡眠，后一个数值是深睡眠
     *
     * @param userId
     * @param startDate
     * @param endTime
     * @return
     */
    public int[] sumWeekSleep(String userId, String startDate, String endTime) {
        // Slot 0 gets light minutes and slot 1 deep minutes, the reverse of the SELECT order; both
        // stay 0 when the query fails.
        int[] totalNumber = {0,0};
        // ifnull turns the NULL that sum gives over no rows into 0; both date bounds are
        // inclusive, and the arguments go start, end, userId in that order.
        String sql = "select ifnull(sum(deep),0) as deepMinute ,ifnull(sum(light),0) as lightMinute from " + tabName + " where date(date) >= date(?) and date(date) <= date(?) and userId=?";
        LogUtils.e("debug==sql==>" + sql);

        try {

            Cursor cursor = liteOrm.getReadableDatabase().rawQuery(sql, new String[]{startDate, endTime, userId});
            if (cursor != null) {

                if (cursor.moveToNext()) {
                    // The sums come back as text and are parsed here; a parse error is caught
                    // below and leaves the remaining slot at 0.
                    totalNumber[0] = Integer.valueOf(cursor.getString(cursor.getColumnIndex("lightMinute")));
                    totalNumber[1] = Integer.valueOf(cursor.getString(cursor.getColumnIndex("deepMinute")));

                }
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalNumber;
    }

    /**
     * 统计某个月内的睡眠数据总和,前一个数值是浅睡眠，后一个数值是深睡眠
     *
     * @param userId
     * @param date
     * @return
     */
    public int[] sumMonthSleep(String userId, Date date) {
        int[] totalNumber = {0,0};

        // Takes year and month from the yyyyMMddSmp text, which must have at least two
        // dash-separated parts, e.g. year Y and month 02 give Y-02.
        String[] dates = yyyyMMddSmp.format(date).split("-");
        String yyyyMM = dates[0] + "-" + dates[1];
        String sql = "select ifnull(sum(deep),0) as deepMinute,ifnull(sum(light),0) as lightMinute from " + tabName + " where date(date) >= date(?) and date(date) <= date(?) and userId=?";
        LogUtils.e("debug==sql==>" + sql);

        try {

            // The range runs from the 1st to the last day of that month.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // getActualMaximum gives the month's real length, e.g. 29 for February of a leap year,
            // so the range is Y-02-01 to Y-02-29. It is never below 28, so the day stays two
            // digits and date() can read it.
            Cursor cursor = liteOrm.getReadableDatabase().rawQuery(sql, new String[]{yyyyMM + "-01", yyyyMM + "-" + calendar.getActualMaximum(Calendar.DAY_OF_MONTH), userId});
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    totalNumber[0] = Integer.valueOf(cursor.getString(cursor.getColumnIndex("lightMinute")));
                    totalNumber[1] = Integer.valueOf(cursor.getString(cursor.getColumnIndex("deepMinute")));

                }
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalNumber;
    }


    /**
     * 根据userId查询前一天日期对应的睡眠数据
     *
     * @param userId
     * @return
     */
    @Override
    public DaySleepEntity findToday(String userId) {
        // Despite the name, the key is for the day before today. The calendar is moved back one
        // day, formatted as yyyy-MM-dd, then joined with the userId the same way saveDaySleepData
        // builds dataId.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        SimpleDateFormat smp = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = smp.format(calendar.getTime()) + "_" + userId;
        List<DaySleepEntity> daySleepEntityList = liteOrm.query(QueryBuilder.create(DaySleepEntity.class)
                .where("dataId=?", currentDate));
        if (daySleepEntityList != null && daySleepEntityList.size() >= 1) {//如果该用户有这一天的数据
            return daySleepEntityList.get(0);
        } else {
            return null;
        }
    }

    @Override
    public DaySleepEntity findFirst(String user) {
        return null;
    }

    @Override
    public DaySleepEntity findLast(String user) {
        return null;
    }

    @Override
    public List<DaySleepEntity> ListAllData(String user) {
        return null;
    }

    /**
     * 获取该用户所有的睡眠数据:并且是按照时间降序排列
     *
     * @param userId
     * @return
     */
    public List<DaySleepEntity> listUserAllDayData(String userId) {
        // Sorts on the date text, newest first; the result is empty when the user has no rows.
        return liteOrm.query(QueryBuilder.create(DaySleepEntity.class)
                .where("userId=?", userId)
                .appendOrderDescBy("date"));
    }


    /**
     * 获取该用户今天以前的睡眠数据（按日期升序），只保留详情数据不少于8条的
     *
     * @param userId
     * @return
     */
    public List<DaySleepEntity> listUserAllDayDataWithOutToday(String userId) {
        List<DaySleepEntity> daySleepEntities = new ArrayList<>();
        Type type = new TypeToken<List<DayMinuteSleepEntity>>() {
        }.getType();
        // Today as yyyy-MM-dd. The query keeps days up to and including today, then the date !=
        // test drops rows stored with exactly that text, leaving earlier days in ascending order.
        String currentTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<DaySleepEntity> temp = liteOrm.query(QueryBuilder.create(DaySleepEntity.class)
                .where("userId=?  and date(date) <= date(?) and date !=?", userId, currentTime, currentTime)
                .appendOrderAscBy("date(date)"));
        if (temp != null && temp.size() > 0) {
            for (DaySleepEntity daySleepEntity : temp) {
                // Rows with empty details are skipped; details that are not valid JSON for a
                // record list make Gson throw out of this method.
                if (!TextUtils.isEmpty(daySleepEntity.getJsonDetails())) {
                    List<DayMinuteSleepEntity> minuteList = new Gson().fromJson(daySleepEntity.getJsonDetails(), type);
                    // Keeps only days with at least 8 minute records, e.g. a day with 7 parsed
                    // records is dropped.
                    if (null != minuteList && minuteList.size() >= 8) {
                        daySleepEntities.add(daySleepEntity);
                    }
                }
            }

        }
        return daySleepEntities;
    }

    /**
     * 获取平均值
     *
     * @param userId
     * @param startDate
     * @param endTime
     * @return
     */
    public String[] avgData(String userId, String startDate, String endTime) {
        // Values stay as the text SQLite returns, e.g. an average of 90 and 91 reads 90.5. When
        // the ORM or its database is missing, the four zeros come back unchanged.
        String[] avgStr = {"0", "0", "0", "0"};//分别代表深度睡眠、浅睡眠、总睡眠、清醒时间
        try {
            if (liteOrm == null) {
                return avgStr;
            }

            if( liteOrm.getReadableDatabase() == null){
                return avgStr;
            }


            // The placeholders run userId, start, end, unlike sumWeekSleep. The word select is
            // prepended when the query runs.
            String sql = " ifnull(avg(deep),0) as deep , ifnull(avg(light),0) as light , ifnull(avg(deep+light),0) as total ,  ifnull(avg(awake),0) as awake  from " + tabName + " where userId=?" +
                    " and  date(date) >=date(?) and date(date)<=date(?)";

            Cursor cursor = liteOrm.getReadableDatabase().rawQuery("select " + sql, new String[]{userId, startDate, endTime});
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    avgStr[0] = cursor.getString(cursor.getColumnIndex("deep"));
                    avgStr[1] = cursor.getString(cursor.getColumnIndex("light"));
                    avgStr[2] = cursor.getString(cursor.getColumnIndex("total"));
                    avgStr[3] = cursor.getString(cursor.getColumnIndex("awake"));
                }
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return avgStr;
    }

    /**
     * 根据userId和type得到对应的睡眠统计图的数据
     *
     * @param userId
     * @param type
     * @return
     */
    public List<HistoryDataBean> getWeekMonthAndYearData(String userId, int type) {
        List<HistoryDataBean> historyDataBeans = new ArrayList<>();
        // Type 1 gives 7 daily points (offsets -6 to 0), type 2 gives 31 daily points (-30 to 0),
        // and any other value gives 12 monthly points (-11 to 0). Each list runs oldest first and
        // ends with today or this month.
        if (type == 1 || type == 2) {//type的类型为 1表示最近一周，2表示最近一个月，其他表示最近一年
            if (type == 1) {//查询最近一周的睡眠数据
                for (int i = -6; i <= 0; i++) {//最近一周的数据统计
                    // Each day costs one getDaySleepData query; a missing day still gets a point
                    // with value 0, so the chart keeps one bar per day.
                    Date afterDate = DateUtils.getTheDayAfterDate(new Date(), i);
                    String dataTime = MMddSmp.format(afterDate);
                    DaySleepEntity daySleepEntitys = getDaySleepData(userId, yyyyMMddSmp.format(afterDate));
                    if (daySleepEntitys == null) {
                        historyDataBeans.add(new HistoryDataBean(dataTime, "0"));
                    } else {
                        // Hours of sleep are deep plus light over 60, e.g. 300 deep and 150 light
                        // minutes give 7.5.
                        double mTotalSleep = Float.valueOf(daySleepEntitys.getDeep() + daySleepEntitys.getLight()) / 60.0;
                        String totalSleepHour = mTotalSleep + "";
                        HistoryDataBean historyDataBean = new HistoryDataBean(dataTime, totalSleepHour);
                        historyDataBeans.add(historyDataBean);
                    }


                }

            } else {//查询最近一个月的睡眠数据
                for (int i = -30; i <= 0; i++) {//最近一个月的数据
                    Date afterDate = DateUtils.getTheDayAfterDate(new Date(), i);
                    String dataTime = MMddSmp.format(afterDate);
                    DaySleepEntity daySleepEntitys = getDaySleepData(userId, yyyyMMddSmp.format(afterDate));
                    if (daySleepEntitys == null) {
                        historyDataBeans.add(new HistoryDataBean(dataTime, "0"));
                    } else {
                        // Same hours formula as the week case.
                        double mTotalSleep = Float.valueOf(daySleepEntitys.getDeep() + daySleepEntitys.getLight()) / 60.0;
                        String totalSleepHour = mTotalSleep + "";
                        HistoryDataBean historyDataBean = new HistoryDataBean(dataTime, totalSleepHour);
                        historyDataBeans.add(historyDataBean);
                    }


                }
            }


        } else {//获取最近一年的睡眠数据
            for (int i = -11; i <= 0; i++) {//最近一年的睡眠数据
                // Each month is queried through one day inside it; totalYearData matches on year
                // and month only, so the exact day does not matter.
                Date afterDate = DateUtils.getTheMonthAfterDate(new Date(), i);
                String dataTime = yyyyMMSmp.format(afterDate);
                String totalSleep = totalYearData(userId, yyyyMMddSmp.format(afterDate));
                HistoryDataBean historyDataBean = new HistoryDataBean(dataTime, totalSleep);
                historyDataBeans.add(historyDataBean);


            }
        }
        return historyDataBeans;
    }

    /**
     * 获取某个月的平均睡眠时长（小时）
     */
    private String totalYearData(String userId, String currentTime) {

        // Returns hours as text, e.g. an average of 420 minutes gives 7.0. Days with no row do not
        // lower the average, and a missing database or any query error gives 0.
        String avg = "0";
        if (liteOrm == null) {
            return "0";
        }

        if( liteOrm.getReadableDatabase() == null){
            return "0";
        }

        // strftime('%Y-%m') reduces both the stored date and the argument to year and month for
        // the match.
        String sql = "select ifnull(avg(deep+light),0) as avg from " + tabName + " where strftime('%Y-%m',date) = strftime('%Y-%m',?)"
                + " and userId =?";

        try {
            Cursor cursor = liteOrm.getReadableDatabase().rawQuery(sql, new String[]{currentTime, userId});
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    // avg comes back as text, so it is parsed to a float before the division by
                    // 60.
                    avg = Float.valueOf(cursor.getString(cursor.getColumnIndex("avg"))) / 60.0f + "";
                }

                cursor.close();
            }

        } catch (Exception e) {
            return "0";
        }


        return avg;
    }
}
