/*
 * Returns the device manufacturer string that android.os.Build reports.
 */
package com.mitario.bracelet.utils;

import android.os.Build;

public class SystemUtils {


    /**
     * 获取手机厂商
     *
     * @return 手机厂商
     */
    public static String getDeviceBrand() {
        return Build.MANUFACTURER;
    }
}
