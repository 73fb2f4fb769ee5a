/*
 * Key-value helper over one private preference file named by SP_NAME, opened lazily from the
 * application and cached in a static field. Writes go through putVal, which stores strings,
 * numbers, booleans and string sets natively and anything else as Gson JSON. Reads either take a
 * typed default (get) or parse JSON back into a bean or a list. put, putList and commit write
 * synchronously with commit, while remove and clear use apply and return before the change reaches
 * disk.
 */
package com.mitario.bracelet.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ys.module.log.LogUtils;
import com.ys.module.utils.StringUtils;
import com.selviro.net.utils.ParameterizedTypeImpl;
import com.mitario.bracelet.MyApp;

import java.util.List;
import java.util.Set;

public class SPHelper {


    private static final String SP_NAME = "SP_NAME";
    private static SharedPreferences sSharedPreferences;


    /**
     * The boolean from commit is dropped here; commit below returns it.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getSP().edit();
        putVal(key, value, editor);
        editor.commit();
    }

    public static void putList(String key, List value) {
        SharedPreferences.Editor editor = getSP().edit();
        String json = new Gson().toJson(value);
        putVal(key, json, editor);
        editor.commit();
    }

    /**
     * Reads the stored JSON as a String, defaulting to empty, and parses it as a List of clazz.
     * Gson returns null for empty text or the literal null, so a missing key yields null rather
     * than an empty list; JSON that does not fit clazz throws.
     */
    public static <T> List<T> getList(String key, Class clazz) {
        String json = get(key, "");
        LogUtils.e("gson:"+json);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, new ParameterizedTypeImpl(List.class, new Class[]{clazz}));
    }

    public static boolean commit(String key, Object value) {
        SharedPreferences.Editor editor = getSP().edit();
        putVal(key, value, editor);
        return editor.commit();
    }

    /**
     * Dispatches on runtime type in this order. A null value matches no branch and is stored as
     * Gson's text null. A Set is cast unchecked and must hold Strings.
     */
    private static void putVal(String key, Object value, SharedPreferences.Editor editor) {
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            String json = "";
            try {
                json = new Gson().toJson(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            editor.putString(key, json);
        }
    }


    /**
     * The default's type picks the getter; for example, get(k, 0) calls getInt and returns an
     * Integer. A null default, or one of another type, returns null without reading. If the stored
     * value has a different type, SharedPreferences throws ClassCastException.
     */
    public static <T> T get(String key, T defaultObject) {
        if (defaultObject instanceof String) {
            return (T) getSP().getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return (T) ((Integer) getSP().getInt(key, (Integer) defaultObject));
        } else if (defaultObject instanceof Boolean) {
            return (T) ((Boolean) getSP().getBoolean(key, (Boolean) defaultObject));
        } else if (defaultObject instanceof Float) {
            return (T) ((Float) getSP().getFloat(key, (Float) defaultObject));
        } else if (defaultObject instanceof Long) {
            return (T) ((Long) getSP().getLong(key, (Long) defaultObject));
        }
        return null;
    }

    public static void remove(String key) {
        getSP().edit().remove(key).apply();
    }

    public static boolean hasKey(String key) {
        return getSP().contains(key);
    }

    /**
     * 移除数据
     */
    public static boolean remove2knowEnd(String key) {
        // Unlike remove, this commits synchronously and reports whether the removal was written.
        return getSP().edit().remove(key).commit();
    }

    public static void clear() {
        getSP().edit().clear().apply();
    }

    /**
     * A missing or empty key gives null. Malformed JSON is logged and also gives null, so callers
     * cannot tell the two cases apart.
     */
    public static <T> T getBean(String key, Class<T> clazz) {
        String json = getSP().getString(key, "");
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        T bean = null;
        try {
            bean = new Gson().fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;

    }

    /**
     * Caches the preferences on first use, so MyApp's application must exist before any call.
     */
    private static SharedPreferences getSP() {
        if (sSharedPreferences == null) {
            sSharedPreferences = MyApp.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return sSharedPreferences;
    }

    /**
     * The holder class defers creating the instance until the first getInstance call; the other
     * members are static and do not use it.
     */
    public static SPHelper getInstance() {
        return Singleton.INSTANCE;
    }

    private SPHelper() {
    }

    private static class Singleton {
        private static SPHelper INSTANCE = new SPHelper();
    }
}
