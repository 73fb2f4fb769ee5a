package com.selviro.yykjble.log;

import android.util.Log;

/**
 * Transport log. enableLog gates log(); enableLibLog is the transport library's own switch, kept
 * for BasicSetInfo.init, which turns both off.
 */
public class NpBleLog {

    public static boolean enableLibLog = true;
    public static boolean enableLog = true;

    public static void log(String msg) {
        if (enableLog) {
            Log.d("NpBle", String.valueOf(msg));
        }
    }
}
