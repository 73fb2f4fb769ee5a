/*
 * Temperature storage on DayRecordService, using the same max, avg and min select list as the
 * heart-rate service. Results are kept as floats in DbCountTempBean, and a separate query returns
 * the user's recent records.
 */
package com.mitario.bracelet.databaseMoudle.temp;

import android.database.Cursor;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.mitario.bracelet.databaseMoudle.abs.DayRecordService;
import com.mitario.bracelet.databaseMoudle.util.DateTimeUtils;

import java.util.Date;
import java.util.List;

/**
 * 体温数据的存储与查询 (shaped like OxServiceImpl)
 */
public class TempServiceImpl extends DayRecordService<DayTempEntity, DbCountTempBean> {

    private static final TempServiceImpl ourInstance = new TempServiceImpl();

    public static TempServiceImpl getInstance() {
        return ourInstance;
    }

    private TempServiceImpl() {
        super(DayTempEntity.class, "dateStr", "time",
                "ifnull(max(count),0) as max, ifnull(avg(count),0) as avg, ifnull(min(count),0) as min");
    }

    @Override
    protected DbCountTempBean newBean(Cursor cursor) {
        DbCountTempBean bean = new DbCountTempBean();
        // No cast here, so fractions pass into the float fields.
        bean.setMax(value(cursor, "max"));
        bean.setAvg(value(cursor, "avg"));
        bean.setMin(value(cursor, "min"));
        return bean;
    }

    /**
     * 最近的记录: today and the 7 days before (both bounds inclusive), newest first
     */
    public List<DayTempEntity> getLast7DayHrList(String userId) {
        // Read once so both bounds use the same instant.
        Date today = new Date();
        // The lower bound is seven days back, so eight dates match: with today the 10th, rows from
        // the 3rd to the 10th.
        return liteOrm.query(QueryBuilder.create(DayTempEntity.class)
                .where("date(dateStr)<=date(?) and date(dateStr)>=date(?) and userId=?", yyyyMMddSmp.format(today),
                        yyyyMMddSmp.format(DateTimeUtils.getTheDayAfterDate(today, -7)), userId)
                .appendOrderDescBy("time"));
    }
}
