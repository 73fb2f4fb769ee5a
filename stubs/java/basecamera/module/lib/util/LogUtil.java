// Stand-in for the maker's basecamera library log helper: writes to android.util.Log.
package basecamera.module.lib.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
