/*
 * Keeps the bound bracelet as one JSON string under key "device" in private preferences; reading
 * it back gives a DeviceBean, or null when nothing was saved.
 */
package com.mitario.bracelet.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ys.module.utils.StringUtils;

/**
 * 描述:绑定的设备
 */
public class SharePreferenceDevice {

    public static DeviceBean readShareDevice(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("selviro_small_shar", Context.MODE_PRIVATE);
        String json = preferences.getString("device", "");
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, DeviceBean.class);
    }

    public static void saveShareDevice(Context context, DeviceBean bean) {
        SharedPreferences preferences = context.getSharedPreferences("selviro_small_shar", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("device", new Gson().toJson(bean));
        // commit writes synchronously, so a readShareDevice right after sees the new value.
        edit.commit();
    }

    public static void clearAll(Context context) {
        // Gson writes a null bean as the text "null", which Gson parses back to null.
        saveShareDevice(context, null);
    }
}
