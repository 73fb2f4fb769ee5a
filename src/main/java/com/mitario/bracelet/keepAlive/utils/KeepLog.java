/*
 * Thin static wrapper that writes a message to Android's error-level log under the given tag.
 */
package com.mitario.bracelet.keepAlive.utils;

import android.util.Log;

public class KeepLog {
    public static void e(String TAG, String msg) {
        Log.e(TAG, msg);
    }
}
