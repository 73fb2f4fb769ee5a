package com.selviro.yykjble.utils;

import android.text.format.DateFormat;

import com.selviro.yykjble.BasicSetInfo;

public class LanguageUtil {

    /**
     * The phone's 12/24-hour setting, sent to the bracelet in the connect sequence.
     */
    public static boolean is24() {
        return DateFormat.is24HourFormat(BasicSetInfo.getInstance().getMyApp());
    }
}
