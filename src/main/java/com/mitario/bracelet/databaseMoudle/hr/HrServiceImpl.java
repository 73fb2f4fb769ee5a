/*
 * Heart-rate storage built on DayRecordService. The constructor passes the entity class, its day
 * and time columns and an aggregate select list, and newBean turns one result row into
 * DbCountHrBean.
 */
package com.mitario.bracelet.databaseMoudle.hr;

import android.database.Cursor;

import com.mitario.bracelet.databaseMoudle.abs.DayRecordService;

/**
 * 心率数据的存储与查询 (shaped like OxServiceImpl)
 */
public class HrServiceImpl extends DayRecordService<DayHrEntity, DbCountHrBean> {

    private static final HrServiceImpl ourInstance = new HrServiceImpl();

    public static HrServiceImpl getInstance() {
        return ourInstance;
    }

    private HrServiceImpl() {
        super(DayHrEntity.class, "dateStr", "time",
                "ifnull(max(count),0) as max, ifnull(avg(count),0) as avg, ifnull(min(count),0) as min");
    }

    @Override
    protected DbCountHrBean newBean(Cursor cursor) {
        DbCountHrBean bean = new DbCountHrBean();
        // The (int) cast drops any fraction, so an avg of 72.6 is stored as 72.
        bean.setMax((int) value(cursor, "max"));
        bean.setAvg((int) value(cursor, "avg"));
        bean.setMin((int) value(cursor, "min"));
        return bean;
    }
}
