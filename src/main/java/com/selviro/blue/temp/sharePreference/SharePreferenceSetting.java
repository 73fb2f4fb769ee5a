/*
 * Stores one SettingBean as a Gson JSON string under the key "setting" in a private
 * SharedPreferences file. Reads fall back to a fresh SettingBean when nothing usable is stored.
 * Clearing writes a JSON null, so the next read also yields a fresh bean.
 */
package com.selviro.blue.temp.sharePreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selviro.blue.temp.bean.SettingBean;

public class SharePreferenceSetting {

    public static final String SPHELPER_APP_PRIVACY_POLICY = "SPHELPER_APP_PRIVACY_POLICY_TEMP";

    /**
     * 读设备设置
     *
     * @param context
     * @return
     */
    public static SettingBean readShareDevice(Context context) {
        SharedPreferences share = context.getSharedPreferences(SPHELPER_APP_PRIVACY_POLICY, Context.MODE_PRIVATE);
        String shartDevicesStr = share.getString("setting", "");
        // getString returns the "" default when the key is missing, so a first run gets a default
        // bean without calling Gson.
        if (TextUtils.isEmpty(shartDevicesStr))
            return new SettingBean();
        Gson gson = new Gson();
        SettingBean devices = gson.fromJson(shartDevicesStr, SettingBean.class);
        // Gson turns the stored text "null", which clearAll leaves behind, into a null result, so
        // it is replaced here too.
        if (null == devices) {
            devices = new SettingBean();
        }
        return devices;
    }

    /**
     * 写设置
     *
     * @param context
     * @param devices
     */
    public static void saveShareDevice(Context context, SettingBean devices) {
        SharedPreferences mSettings = context.getSharedPreferences(SPHELPER_APP_PRIVACY_POLICY, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putString("setting", gson.toJson(devices));
        // commit writes synchronously and blocks the calling thread until the file is saved.
        editor.commit();
    }

    /**
     * 清除缓存
     *
     * @param context
     */
    public static void clearAll(Context context) {
        saveShareDevice(context, null);
    }

}
