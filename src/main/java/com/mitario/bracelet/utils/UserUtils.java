/*
 * Supplies user-related strings; the daily step goal is read from the user profile kept in shared
 * preferences.
 */
package com.mitario.bracelet.utils;

import com.mitario.bracelet.MyApp;
import com.mitario.bracelet.sharedpreferences.SharePreferenceUser;
import com.mitario.bracelet.sharedpreferences.UserInfoDTO;

public class UserUtils {

    /**
     * 获取用户ID
     *
     * @return userId
     */
    public static String getUserId() {
        SharePreferenceUser.readShareMember(MyApp.getApplication());
        return "007";
    }

    public static String getAim() {
        UserInfoDTO infoDTO = SharePreferenceUser.readShareMember(MyApp.getApplication());
        // A missing profile and a missing goal both fall back to "5000".
        if (infoDTO != null && infoDTO.getAimStep() != null) {
            return infoDTO.getAimStep() + "";
        }
        return "5000";
    }

}
