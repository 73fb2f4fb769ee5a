/*
 * Maps the default locale's country code to the language number sent to the device, and reads the
 * phone's 24-hour clock preference. Both feed setting writes chained in BleDataUtils.
 */
package com.selviro.blue.temp.util;

import android.text.format.DateFormat;

import com.selviro.blue.app.BaseBlueApplication;

import java.util.Locale;

public class LanguageUtil {
    public static int getLanguage(){
        switch (Locale.getDefault().getCountry()){
            case "US"://美国
            case "GB"://英国
                return  1;
            case "CN"://中国
                return 0;
            case "TW"://台湾
                return 2;
            case "JP"://日本
                return 3;
            case "FR"://法国
                return 4;
            case "DE"://德国
                return 5;
            case "IT"://意大利
                return 6;
            case "ES"://西班牙
                return 7;
            case "PT"://葡萄牙
                return 8;
            case "RU"://俄罗斯
                return 9;
        }
        // Any other country, including an empty country code, falls back to 1, the same as US and
        // GB.
        return 1;
    }
    public static boolean is24(){
      return  DateFormat.is24HourFormat(BaseBlueApplication.getApplication());
    }

}
