package com.mitario.bracelet.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitario.bracelet.R;
import com.mitario.bracelet.TestSupport;
import com.mitario.bracelet.home.HomeActivity;
import com.selviro.yykjble.ble.core.conn.BleHelperManager;
import com.selviro.yykjble.sim.SimBracelet;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Shared steps of the function tests: a connected bracelet, the Mine tab, the screen a tap opened. */
public final class Screens {

    private Screens() {
    }

    /** A bracelet in range, connected and synced. */
    public static SimBracelet connect() {
        SimBracelet sim = new SimBracelet("C0:11:22:33:44:55", "Y1");
        BleHelperManager.getInstance().connectDevice(sim.mac);
        TestSupport.idleFor(10);
        return sim;
    }

    /** Home on the Mine tab. */
    public static HomeActivity mine() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.click(home.findViewById(R.id.fouth));
        return home;
    }

    /** Taps the (shown) view and starts the screen the tap asked for. */
    public static <T extends Activity> ActivityController<T> open(Activity from, int viewId, Class<T> expected) {
        View view = from.findViewById(viewId);
        assertTrue(view.isShown());
        TestSupport.click(view);
        return next(from, expected);
    }

    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** A tap on a view at (x, y) of its own. */
    public static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestSupport.idleFor(1);
    }

    /** Taps the row and picks the item at index in the list it offers; returns the list's size. */
    public static int choose(Activity a, int row, int index) {
        TestSupport.click(a.findViewById(row));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        int count = dialog.getListView().getAdapter().getCount();
        shadowOf(dialog).clickOnItem(index);
        TestSupport.idle();
        return count;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the title bar's right-hand button. */
    public static void titleRight(Activity a) {
        TestSupport.click(((ViewGroup) a.findViewById(R.id.tb_title)).getChildAt(2));
    }

    /** Settles until the phone's send queue has gone out and been acked. */
    public static void settle() {
        TestSupport.idleFor(4);
    }
}
