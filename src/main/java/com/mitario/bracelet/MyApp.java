package com.mitario.bracelet;

import android.app.Application;

import com.mitario.bracelet.ble.BleDataResolveHelper;
import com.mitario.bracelet.ble.MsgPushHelper;
import com.mitario.bracelet.ble.utils.SoundPlayUtil;
import com.mitario.bracelet.databaseMoudle.DbCfgUtil;
import com.mitario.bracelet.utils.LanguageUtil;
import com.selviro.yykjble.BasicSetInfo;
import com.selviro.yykjble.ble.callback.utils.FindPhoneHeper;

import npNotificationListener.nopointer.core.MsgListenerHelper;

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
        // Synced records go to the database.
        BleDataResolveHelper.getInstance().registerResolveCallback();
        // The bracelet's find-phone key rings the phone.
        SoundPlayUtil.init(this);
        FindPhoneHeper.getInstance().setFindPhoneCallback(() -> SoundPlayUtil.getLostPlayUtil().play());
        // Phone notifications, SMS and calls are pushed to the bracelet.
        MsgListenerHelper.register(MsgPushHelper.getMsgPushHelper());
    }
}
