package com.mitario.bracelet.databaseMoudle;

import android.content.Context;

import com.litesuits.orm.LiteOrm;

/**
 * Holds the app's one database. init must run (MyApp.onCreate) before any *ServiceImpl is
 * touched, because the services read the LiteOrm when they are created.
 */
public class DbCfgUtil {

    private static final DbCfgUtil dbCfgUtil = new DbCfgUtil();

    private LiteOrm liteOrm;

    public static DbCfgUtil getDbCfgUtil() {
        return dbCfgUtil;
    }

    /**
     * Opens the database once per process: the services keep the LiteOrm they were created with.
     */
    public static void init(Context context) {
        if (dbCfgUtil.liteOrm == null) {
            dbCfgUtil.liteOrm = LiteOrm.newSingleInstance(context.getApplicationContext(), "bracelet.db");
        }
    }

    public LiteOrm getLiteOrm() {
        return liteOrm;
    }
}
