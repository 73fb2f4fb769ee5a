/*
 * Converts and formats health values according to the user's unit preference. Each check rereads
 * the stored UnitBean and falls back to a fresh default UnitBean when none is saved, so a changed
 * preference applies on the next call. Temperatures are taken in Celsius and turned into
 * Fahrenheit strings with a US decimal point. The weight, height and distance helpers convert
 * without consulting the preference.
 */
package com.mitario.bracelet.utils;

import android.widget.TextView;

import com.mitario.bracelet.MyApp;
import com.mitario.bracelet.R;
import com.mitario.bracelet.sharedpreferences.SharePreferenceUnit;
import com.mitario.bracelet.sharedpreferences.bean.UnitBean;

import java.util.Locale;

public class UnitUtils {
    private UnitUtils() {
    }

    public static boolean isTempCShow() {
        UnitBean unitBean = SharePreferenceUnit.readShareDevice(MyApp.getApplication());
        if (unitBean == null) {
            unitBean = new UnitBean();
        }
        return unitBean.isTempC();
    }

    public static boolean isLengthKMShow() {
        UnitBean unitBean = SharePreferenceUnit.readShareDevice(MyApp.getApplication());
        if (unitBean == null) {
            unitBean = new UnitBean();
        }
        return unitBean.isUnitCN();
    }

    public static String getTemp(float value) {
        if (isTempCShow()) {
            // Celsius is returned as Float's own text, for example 36.5f gives "36.5", with no
            // fixed number of decimals.
            return value + "";
        } else {
            return tmpC2F(value);
        }
    }

    public static float transTemp(float fl) {
        if (isTempCShow()) {
            return fl;
        } else {
            // 部分语言环境下格式化结果使用逗号作小数点
            return Float.valueOf(tmpC2F(fl).replace(',', '.'));
        }
    }

    public static void setTextValue(TextView txtTemp) {
        if (isTempCShow()) {
            txtTemp.setText(R.string.temp_c);
        } else {
            txtTemp.setText(R.string.temp_f);
        }
    }

    /**
     * 摄氏度转华氏度
     */
    public static String tmpC2F(String valueC) {
        // A null or non-numeric string makes Float.valueOf throw.
        return tmpC2F(Float.valueOf(valueC).floatValue());
    }

    /**
     * 摄氏度转华氏度
     */
    public static String tmpC2F(float value) {
        // An input of exactly 0 returns "0.0" without conversion.
        if (value == 0) {
            return "0.0";
        }

        double r = value * 1.8 + 32;
        // Truncates rather than rounds to two decimals, and float input is inexact: 36.6f gives
        // "97.87". The result always uses "." so callers can parse it.
        return String.format(Locale.US, "%.2f", (int) (r * 100) / 100d);
    }

    // kg 转换成lb
    public static int kgCLb(float kg) {
        double lb = kg * 2.205;
        // Rounded to whole pounds: 70 kg gives 154.35, returned as 154.
        return (int) Math.round(lb);
    }

    // lb 转换成kg
    public static float lbCkg(float lb) {
        double kg = lb / 2.205;
        return (float) kg;
    }

    // cm 转换成ft
    public static String cmCFt(float cm) {
        double ft = cm * 3.281 / 100;
        // 170 cm gives 5.5777, formatted as "5.58".
        return String.format(Locale.US, "%.2f", ft);
    }

    // km 转换成mi
    public static String kmCm(float km) {
        // 10 km gives 6.213711, formatted as "6.21".
        double mi = km * 0.6213711;
        return String.format(Locale.US, "%.2f", mi);
    }



}
