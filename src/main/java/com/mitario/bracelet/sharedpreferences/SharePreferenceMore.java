/*
 * Saves and loads one MoreDevice as JSON under the moreDevice key of the selviro_small_shar
 * preference file. The unit, user and woman-parameter helpers use the same file under their own
 * keys. Reading returns null when nothing is stored or when the JSON is the literal null, which is
 * what clearAll writes.
 */
package com.mitario.bracelet.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ys.module.utils.StringUtils;

public class SharePreferenceMore {

    public static MoreDevice readShareDevice(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("selviro_small_shar", Context.MODE_PRIVATE);
        String json = preferences.getString("moreDevice", "");
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        MoreDevice moreDevice = new Gson().fromJson(json, MoreDevice.class);
        return moreDevice;

    }

    /**
     * commit writes synchronously; a null device is stored as the text null.
     */
    public static void saveShareDevice(Context context, MoreDevice device) {
        SharedPreferences preferences = context.getSharedPreferences("selviro_small_shar", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("moreDevice", gson.toJson(device));
        edit.commit();
    }


    public static void clearAll(Context context) {
        saveShareDevice(context,null);
    }

}
