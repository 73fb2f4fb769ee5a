// Stand-in for the maker's com.ys.module status bar helper: reads the system's status bar height.
package com.ys.module.utils;

import android.content.Context;

public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
