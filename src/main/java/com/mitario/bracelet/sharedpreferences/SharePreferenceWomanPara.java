/*
 * Keeps a WomanParaBean as JSON under womanParas in selviro_small_shar. read returns null both
 * when the key is empty and when the stored JSON is null, as after clearAll, so callers get null
 * rather than a default bean.
 */
package com.mitario.bracelet.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ys.module.utils.StringUtils;
import com.mitario.bracelet.sharedpreferences.bean.WomanParaBean;

public class SharePreferenceWomanPara {

    public static WomanParaBean read(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("selviro_small_shar", Context.MODE_PRIVATE);
        String json = preferences.getString("womanParas", "");
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        WomanParaBean womanParaBean = new Gson().fromJson(json, WomanParaBean.class);
        return womanParaBean;

    }

    /**
     * commit blocks until the write is done; passing null stores null JSON.
     */
    public static void save(Context context, WomanParaBean bean) {
        SharedPreferences preferences = context.getSharedPreferences("selviro_small_shar", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("womanParas", gson.toJson(bean));
        edit.commit();
    }


    public static void clearAll(Context context) {
        save(context,null);
    }

}
