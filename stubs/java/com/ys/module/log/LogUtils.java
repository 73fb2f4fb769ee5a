// Stand-in for the maker's com.ys.module log helper: writes to android.util.Log.
package com.ys.module.log;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
