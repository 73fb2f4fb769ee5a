/*
 * Stores, lists, sums and deletes a user's sport session records through a LiteOrm instance taken
 * from DbCfgUtil when the singleton is built. List and delete calls use the ORM's builders, while
 * the monthly distance total runs raw SQL against the table name computed in the constructor.
 */
package com.mitario.bracelet.databaseMoudle.sport;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.ys.module.log.LogUtils;
import com.mitario.bracelet.databaseMoudle.DbCfgUtil;

import java.text.SimpleDateFormat;
import java.util.List;

public class SportServiceImpl {
    private static final SportServiceImpl ourInstance = new SportServiceImpl();
    private LiteOrm liteOrm = DbCfgUtil.getDbCfgUtil().getLiteOrm();
    private String tabName = null;
    public static SportServiceImpl getInstance() {
        return ourInstance;
    }

    private SportServiceImpl() {
        // This must match the table name the ORM uses, because the raw SQL below names it
        // directly, e.g. com_mitario_bracelet_databaseMoudle_sport_SportDetailEntity.
        tabName = SportDetailEntity.class.getName().replaceAll("\\.", "_");
    }

    /**
     * Records with an empty or null userId or a zero startDate are dropped silently; any other
     * entity is logged as JSON and saved.
     */
    public void save(SportDetailEntity sportDetailEntity) {
        if (TextUtils.isEmpty(sportDetailEntity.getUserId()) || sportDetailEntity.getStartDate() == 0) {
            return;
        }
        LogUtils.e("保存一个运动数据:" + new Gson().toJson(sportDetailEntity));
        liteOrm.save(sportDetailEntity);
    }

    /**
     * Unlike the single save, nothing is filtered out, so every list entry is saved as given.
     */
    public void save(List<SportDetailEntity> sportDetailEntityList) {
        LogUtils.e("保存一个运动数据列表[]:" + new Gson().toJson(sportDetailEntityList));
        liteOrm.save(sportDetailEntityList);
    }

    /**
     * 拿到用户的所有运动数据
     */
    public List<SportDetailEntity> getAllSportDataList(String userId) {
        return liteOrm.query(QueryBuilder.create(SportDetailEntity.class)
                .where("userId=?", userId)
                .appendOrderDescBy("startDate"));
    }

    /**
     * 获取没有同步的数据
     */
    public List<SportDetailEntity> getAllNotSyncSportDataList(String userId) {
        // Same user filter plus isSync false, newest first; getUserAllNotSyncData uses the same
        // filter without ordering.
        return liteOrm.query(QueryBuilder.create(SportDetailEntity.class)
                .where("userId=? and isSync=?", userId, false)
                .appendOrderDescBy("startDate"));
    }

    /**
     * Sums this month's distance for the user: strftime cuts today's yyyy-MM-dd string down to
     * year and month and compares it with each row's startDate, read as Unix seconds in local
     * time. Rows summing to 1234.7 return 1234; any exception returns 0.
     */
    public int totalThisMonthTotalDistanceM(String userId) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String todayDateStr = simpleDateFormat.format(System.currentTimeMillis());

        // ifnull turns the sum over no rows into 0 instead of NULL, which would make
        // Double.valueOf throw.
        String sql = "select ifnull(sum(sportDistanceM),0) as sportDistanceM from " + tabName +
                " where strftime('%Y-%m',startDate,'unixepoch','localtime') = strftime('%Y-%m',?) and userId=?";

        Cursor cursor = null;
        try {
            SQLiteDatabase database = liteOrm.getReadableDatabase();
            cursor = database.rawQuery(sql, new String[]{todayDateStr, userId});
            int total = 0;
            if (cursor != null) {
                // the aggregate query yields a single row
                if (cursor.moveToNext()) {
                    total = Double.valueOf(cursor.getString(cursor.getColumnIndex("sportDistanceM"))).intValue();
                }
                cursor.close();
            }
            return total;
        } catch (Exception ex) {
            // The cursor is closed here as well because the exception can come after rawQuery has
            // opened it.
            if (cursor != null) cursor.close();
            return 0;
        }
    }
    /**
     * 拿到用户的所有没有同步的数据
     */
    public List<SportDetailEntity> getUserAllNotSyncData(String userId) {
        return liteOrm.query(QueryBuilder.create(SportDetailEntity.class)
                .where("userId=? and isSync =?", userId, false));
    }

    public void delete(String dataId) {
        liteOrm.delete(WhereBuilder.create(SportDetailEntity.class)
                .where("dataId=?", dataId));
    }


}
