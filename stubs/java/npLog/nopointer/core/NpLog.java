// Stand-in for the maker's npLog library: writes the log lines to android.util.Log.
package npLog.nopointer.core;

import android.util.Log;

public class NpLog {

    private static final String TAG = "NpLog";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logAndSave(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void eAndSave(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
