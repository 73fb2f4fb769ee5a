package com.selviro.yykjble.utils;

import android.app.Application;

/**
 * The SDK's licence check, called first by BasicSetInfo.init. The key format is not part of this
 * project, so no value is accepted and init always stops here.
 */
public class PackageNameUtil {

    public static boolean isEffective(Application app, String packVal) {
        return false;
    }
}
