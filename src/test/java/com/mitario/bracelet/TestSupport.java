package com.mitario.bracelet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import com.mitario.bracelet.databaseMoudle.DbCfgUtil;
import com.selviro.yykjble.sim.SimBracelet;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Shared test set-up. The app's singletons (database, preferences cache, click debounce) outlive a
 * Robolectric test, so each test starts from an empty database and a fresh SDK state behind the
 * licence gate.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static Application start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SimBracelet.setUpSdk(app);
        SQLiteDatabase db = DbCfgUtil.getDbCfgUtil().getLiteOrm().getReadableDatabase();
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name LIKE 'com_%'", null)) {
            while (c.moveToNext()) {
                db.execSQL("DELETE FROM " + c.getString(0));
            }
        }
        Field cached = Class.forName("com.mitario.bracelet.sharedpreferences.SPHelper").getDeclaredField("sSharedPreferences");
        cached.setAccessible(true);
        cached.set(null, null);
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        return app;
    }

    /** Taps a view and lets the main looper run what the tap posted. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
