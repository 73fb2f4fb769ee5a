/*
 * Stores the signed-in user's UserInfoDTO as JSON under the user key of selviro_small_shar.
 * readShareMember returns a new empty UserInfoDTO, never null, when nothing or null is stored;
 * SyncDataService relies on this when it dereferences the result.
 */
package com.mitario.bracelet.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ys.module.utils.StringUtils;

public class SharePreferenceUser {

    public static UserInfoDTO readShareMember(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("selviro_small_shar", Context.MODE_PRIVATE);
        String json = preferences.getString("user", "");
        if (StringUtils.isEmpty(json)) {
            return new UserInfoDTO();
        }
        UserInfoDTO userInfoDTO = new Gson().fromJson(json, UserInfoDTO.class);
        return userInfoDTO != null ? userInfoDTO : new UserInfoDTO();

    }

    public static void saveShareMember(Context context, UserInfoDTO userInfoDTO) {
        SharedPreferences preferences = context.getSharedPreferences("selviro_small_shar", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("user", gson.toJson(userInfoDTO));
        edit.commit();
    }


    /**
     * Leaves the key holding null JSON instead of removing it; the next read returns an empty
     * UserInfoDTO.
     */
    public static void clearAll(Context context) {
        saveShareMember(context,null);
    }

}
