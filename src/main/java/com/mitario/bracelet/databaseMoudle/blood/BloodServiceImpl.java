/*
 * A singleton over DayRecordService that uses dateTimeStr as both the date and the order column.
 * date(dateTimeStr) takes the day from the string's leading yyyy-MM-dd, and a day's records sort
 * by the full timestamp. newBean reads the six aggregates of bpH and bpL.
 */
package com.mitario.bracelet.databaseMoudle.blood;

import android.database.Cursor;

import com.mitario.bracelet.databaseMoudle.abs.DayRecordService;

/**
 * 血压数据的存储与查询 (shaped like OxServiceImpl): records keyed by dateTimeStr, aggregates of
 * bpH and bpL.
 */
public class BloodServiceImpl extends DayRecordService<DayBloodEntity, DbCountBloodBean> {

    /**
     * Created when the class loads, and BaseService's constructor then queries the table, so
     * DbCfgUtil.init must already have run.
     */
    private static final BloodServiceImpl ourInstance = new BloodServiceImpl();

    public static BloodServiceImpl getInstance() {
        return ourInstance;
    }

    private BloodServiceImpl() {
        super(DayBloodEntity.class, "dateTimeStr", "dateTimeStr",
                "ifnull(max(bpH),0) as maxH, ifnull(max(bpL),0) as maxL, ifnull(avg(bpH),0) as avgH,"
                        + " ifnull(avg(bpL),0) as avgL, ifnull(min(bpH),0) as minH, ifnull(min(bpL),0) as minL");
    }

    @Override
    protected DbCountBloodBean newBean(Cursor cursor) {
        DbCountBloodBean bean = new DbCountBloodBean();
        // Each value is cast to int, so averages are truncated (avg 118.7 becomes 118). The ifnull
        // in the SQL makes a day with no rows give 0.
        bean.setMaxH((int) value(cursor, "maxH"));
        bean.setMaxL((int) value(cursor, "maxL"));
        bean.setAvgH((int) value(cursor, "avgH"));
        bean.setAvgL((int) value(cursor, "avgL"));
        bean.setMinH((int) value(cursor, "minH"));
        bean.setMinL((int) value(cursor, "minL"));
        return bean;
    }
}
