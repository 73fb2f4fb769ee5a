/*
 * Keeps one shared receiver that, once registered on a context, forwards minute ticks and clock,
 * date and time-zone change broadcasts to a single callback until unRegister.
 */
package com.mitario.bracelet.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Calls back on every minute tick and on clock, date or time-zone changes, so a screen can
 * notice that the day has changed.
 */
public class TimeChangeReceiver extends BroadcastReceiver {

    private static final TimeChangeReceiver ourInstance = new TimeChangeReceiver();

    public static TimeChangeReceiver getInstance() {
        return ourInstance;
    }

    public interface OnTimeChangeCallback {
        void onTimeChange();
    }

    private OnTimeChangeCallback callback;

    private TimeChangeReceiver() {
    }

    public void register(Context context, OnTimeChangeCallback callback) {
        // A later register replaces the stored callback, since the single instance holds just one.
        this.callback = callback;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // Registration in code is needed here, because ACTION_TIME_TICK is not delivered to
        // receivers declared in the manifest.
        context.registerReceiver(this, filter);
    }

    public void unRegister(Context context) {
        callback = null;
        // Throws IllegalArgumentException if this receiver is not registered on the context.
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback != null) {
            callback.onTimeChange();
        }
    }
}
