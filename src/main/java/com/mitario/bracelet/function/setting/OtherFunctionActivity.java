/*
 * Shows two switches, the mistouch reminder and find phone, restored from shared preferences with
 * false as the default. onDestroy saves both states under their keys. Only when the bracelet is
 * connected does it also send them together with settingDeviceBasis; otherwise only the stored
 * preferences change.
 */
package com.mitario.bracelet.function.setting;

import android.widget.CheckBox;

import com.selviro.yykjble.BasicSetInfo;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.base.title.TitleBar;
import com.mitario.bracelet.sharedpreferences.SPHelper;

/**
 * The two switches of settingDeviceBasis (mistouch reminder, find phone), sent on close. The
 * bracelet reads neither back (key 0x06 carries other flags), so the app keeps the last choice.
 */
public class OtherFunctionActivity extends BaseActivity {

    /**
     * Renaming these keys makes the stored choices unreadable, so both switches would start off.
     */
    private static final String KEY_MISTOUCH = "other_function_first";
    private static final String KEY_FIND_PHONE = "other_function_second";
    private CheckBox cb_mistouch;
    private CheckBox cb_find_phone;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_other_function;
    }

    @Override
    protected void init() {
        ((TitleBar) findViewById(R.id.tb_title)).setTitle(R.string.other_function_txt);
        cb_mistouch = findViewById(R.id.cb_mistouch);
        cb_find_phone = findViewById(R.id.cb_find_phone);
        cb_mistouch.setChecked(SPHelper.get(KEY_MISTOUCH, false));
        cb_find_phone.setChecked(SPHelper.get(KEY_FIND_PHONE, false));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SPHelper.put(KEY_MISTOUCH, cb_mistouch.isChecked());
        SPHelper.put(KEY_FIND_PHONE, cb_find_phone.isChecked());
        // Both switches always go in one call, so the one left unchanged is sent as well.
        if (isConnect()) {
            BasicSetInfo.getInstance().getSettingDriver().settingDeviceBasis(cb_mistouch.isChecked(), cb_find_phone.isChecked());
        }
    }
}
