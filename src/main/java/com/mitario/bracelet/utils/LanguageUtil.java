/*
 * Chooses the app's UI language and applies it. A numeric language code is kept in shared
 * preferences under "language", with -1 meaning none is saved. getLanguage returns that code, or
 * derives one from the device locale when none is saved. setDefaultLanguage turns the code into a
 * Locale and writes it into a Context's resource configuration. setLanguageActivity relaunches the
 * home screen in a new task and kills the process, so the app starts over after a change; is24
 * reports the system 12/24-hour clock setting.
 */
package com.mitario.bracelet.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Process;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;

import basecamera.module.lib.util.LogUtil;

import com.mitario.bracelet.MyApp;
import com.mitario.bracelet.home.HomeActivity;
import com.mitario.bracelet.sharedpreferences.SPHelper;

import java.util.Locale;

public class LanguageUtil {

    /**
     * 获取语言
     *
     * @return 0 中文 1 英文 2 繁体 3 日文 等
     */
    public static int getLanguage() {
        Locale language = Locale.getDefault();
        LogUtil.e("语言选择：" + language.toString());
        String lang = language.toString().toUpperCase();
        // A saved choice wins over the device locale, so the locale tests below run only when
        // nothing is stored; the log above still prints the device locale either way.
        int languageSetting = getLanguageSetting();
        if (languageSetting != -1) {
            return languageSetting;
        }
        // Locale text such as "zh_TW" is upper-cased to "ZH_TW"; this test must come before the
        // plain ZH test, or Traditional Chinese would return 0. Other Chinese regions such as
        // zh_HK fall through to 0.
        if (lang.startsWith("ZH_TW"))
            return 2;
        if (lang.startsWith("ZH"))
            return 0;
        if (lang.startsWith("EN"))
            return 1;
        if (lang.startsWith("JA")) {
            return 3;
        } else if (lang.startsWith("FR")) {
            return 7;
        } else if (lang.startsWith("DE")) {
            return 5;
        } else if (lang.startsWith("IT")) {
            return 18;
        } else if (lang.startsWith("ES")) {
            return 6;
        } else if (lang.startsWith("PT")) {
            return 12;
        } else if (lang.startsWith("RU")) {
            return 13;
        } else if (lang.startsWith("CS")) {
            return 4;
        } else if (lang.startsWith("BG")) {
            return 22;
        } else if (lang.startsWith("PL")) {
            return 11;
        } else if (lang.startsWith("DA")) {
            return 23;
        } else if (lang.startsWith("FI")) {
            return 24;
        } else if (lang.startsWith("AF")) {
            return 10;
        } else if (lang.startsWith("MS")) {
            return 9;
        } else if (lang.startsWith("SV")) {
            return 25;
        } else if (lang.startsWith("TH")) {
            return 15;
        } else if (lang.startsWith("TR")) {
            return 16;
        } else if (lang.startsWith("UK")) {
            return 21;
        } else if (lang.startsWith("ID") || lang.startsWith("IN")) {
            return 20;
        } else if (lang.startsWith("VI")) {
            return 17;
        } else {
            // Any language not listed falls back to English (1).
            return 1;
        }
    }

    /**
     * 获取当前时间制式
     *
     * @return true 24时 false 12时
     */
    public static boolean is24() {
        return DateFormat.is24HourFormat(MyApp.getApplication());
    }

    public static void setDefaultLanguage(Context cx) {
        // -1 means no saved choice; getLanguage then derives a code from the device locale.
        int languageSetting = getLanguageSetting();
        if (languageSetting == -1)
            languageSetting = getLanguage();
        Locale locale = null;
        String defLangSample = "en";
        // Codes 0–2 use full locales with a region. Every other listed code sets only a language
        // for a region-less Locale. A code with no case, such as 8, keeps the "en" default.
        switch (languageSetting) {
            case 0:
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case 1:
                locale = Locale.US;
                break;
            case 2:
                locale = Locale.TAIWAN;
                break;
            case 3:
                defLangSample = "ja";
                break;
            case 7:
                defLangSample = "fr";
                break;
            case 5:
                defLangSample = "de";
                break;
            case 18:
                defLangSample = "it";
                break;
            case 6:
                defLangSample = "es";
                break;
            case 13:
                defLangSample = "ru";
                break;
            case 4:
                defLangSample = "cs";
                break;
            case 12:
                defLangSample = "pt";
                break;
            case 10:
                defLangSample = "af";
                break;
            case 9:
                defLangSample = "ms";
                break;
            case 25:
                defLangSample = "sv";
                break;
            case 15:
                defLangSample = "th";
                break;
            case 16:
                defLangSample = "tr";
                break;
            case 21:
                defLangSample = "uk";
                break;
            case 20:
                // "in" rather than "id", matching the legacy Indonesian code that getLanguage also
                // accepts.
                defLangSample = "in";
                break;
            case 17:
                defLangSample = "vi";
                break;
            case 11:
                defLangSample = "pl";
                break;
            case 22:
                defLangSample = "bg";
                break;
            case 23:
                defLangSample = "da";
                break;
            case 24:
                defLangSample = "fi";
                break;
        }
        if (locale == null)
            locale = new Locale(defLangSample);
        Resources resources = cx.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // The Resources' own Configuration object is changed and pushed back. Strings loaded from
        // these Resources afterwards use the new locale; text already shown keeps the old one.
        configuration.locale = locale;
        resources.updateConfiguration(configuration, metrics);
    }

    /**
     * 获取语言设置
     *
     * @return 获取语言设置
     */
    public static int getLanguageSetting() {
        // -1 is returned when no language has been saved.
        return SPHelper.get("language", -1).intValue();
    }

    /**
     * 设置语言
     *
     * @param language 语言
     */
    public static void setLanguageSetting(int language) {
        // Only stores the code; nothing changes until setDefaultLanguage is run again.
        SPHelper.put("language", language);
    }

    /**
     * The Intent is handed to the system before the process is killed, so HomeActivity opens in a
     * fresh process with an empty back stack.
     */
    public static void setLanguageActivity(Activity activity) {
        Intent i = new Intent(activity, HomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
        Process.killProcess(Process.myPid());
        System.exit(0);
    }
}
