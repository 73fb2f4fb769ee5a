/*
 * Persists a UnitBean as JSON under unitBean in selviro_small_shar. Unlike the device helper,
 * reading never returns null: an empty key or a stored null, as clearAll leaves, falls back to a
 * fresh UnitBean.
 */
package com.mitario.bracelet.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ys.module.utils.StringUtils;
import com.mitario.bracelet.sharedpreferences.bean.UnitBean;

/**
 * 描述:单位
 */
public class SharePreferenceUnit {

    public static UnitBean readShareDevice(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("selviro_small_shar", Context.MODE_PRIVATE);
        String json = preferences.getString("unitBean", "");
        if (StringUtils.isEmpty(json)) {
            return new UnitBean();
        }
        UnitBean bean = new Gson().fromJson(json, UnitBean.class);
        // Gson yields null for the literal null JSON, so this fallback covers the state left by
        // clearAll.
        return bean == null ? new UnitBean() : bean;

    }

    public static void saveShareDevice(Context context, UnitBean bean) {
        SharedPreferences preferences = context.getSharedPreferences("selviro_small_shar", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("unitBean", gson.toJson(bean));
        edit.commit();
    }


    /**
     * Writes JSON null rather than removing the key; readShareDevice then returns a new UnitBean.
     */
    public static void clearAll(Context context) {
        saveShareDevice(context,null);
    }

}
