package com.mitario.bracelet.databaseMoudle.abs;

import com.google.gson.Gson;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.mitario.bracelet.databaseMoudle.DbCfgUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Base of the record services: the shared LiteOrm, a Gson and the "yyyy-MM-dd" format.
 */
public abstract class BaseService<T> {

    protected LiteOrm liteOrm = DbCfgUtil.getDbCfgUtil().getLiteOrm();
    protected Gson gson = new Gson();
    protected SimpleDateFormat yyyyMMddSmp = new SimpleDateFormat("yyyy-MM-dd");

    protected BaseService() {
        // The services' raw SQL reads the entity's table by name, so a first query makes LiteOrm
        // create it before any record is saved. A raw BaseService subclass names no entity.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            liteOrm.query(QueryBuilder.create((Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0]).limit("0"));
        }
    }

    public abstract T findToday(String userId);

    public abstract T findFirst(String userId);

    public abstract T findLast(String userId);

    public abstract List<T> ListAllData(String userId);

    /**
     * Inserts the records, replacing those with the same dataId.
     */
    public void saveOrUpdate(List<T> list) {
        liteOrm.save(list);
    }
}
