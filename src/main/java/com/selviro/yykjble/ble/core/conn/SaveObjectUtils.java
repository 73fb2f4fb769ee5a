package com.selviro.yykjble.ble.core.conn;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * SDK cache: objects kept as JSON in the "yykj_sdk" preferences. Setting null removes the key;
 * a key never set reads as null.
 */
public class SaveObjectUtils {

    private static Context context;
    private static final Gson gson = new Gson();

    public static void init(Context ctx) {
        context = ctx;
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences("yykj_sdk", Context.MODE_PRIVATE);
    }

    public static void setObject(String key, Object value) {
        if (value == null) {
            prefs().edit().remove(key).apply();
        } else {
            prefs().edit().putString(key, gson.toJson(value)).apply();
        }
    }

    public static <T> T getObject(String key, Class<T> cls) {
        String json = prefs().getString(key, null);
        return json == null ? null : gson.fromJson(json, cls);
    }
}
