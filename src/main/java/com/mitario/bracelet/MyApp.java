package com.mitario.bracelet;

import android.app.Application;

import com.mitario.bracelet.databaseMoudle.DbCfgUtil;
import com.mitario.bracelet.utils.LanguageUtil;
import com.selviro.yykjble.BasicSetInfo;

/**
 * The application: sets up language and the bracelet SDK before any screen starts.
 */
public class MyApp extends Application {

    private static MyApp application;

    public static MyApp getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        LanguageUtil.setDefaultLanguage(this);
        // Before any record service is touched.
        DbCfgUtil.init(this);
        // The SDK checks its licence first and stays unset when refused.
        BasicSetInfo.getInstance().init(this, getPackageName());
    }
}
