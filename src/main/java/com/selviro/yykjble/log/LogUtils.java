package com.selviro.yykjble.log;

import android.util.Log;

/**
 * SDK log: error-level lines under one tag, on until setLog(false) (a passed init turns it off).
 */
public class LogUtils {

    private static boolean isLog = true;

    public static void setLog(boolean log) {
        isLog = log;
    }

    public static void e(String msg) {
        if (isLog) {
            Log.e("yykjble", String.valueOf(msg));
        }
    }
}
