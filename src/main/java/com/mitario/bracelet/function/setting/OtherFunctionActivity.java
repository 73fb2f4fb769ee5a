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

    private static final String KEY_FIRST = "other_function_first";
    private static final String KEY_SECOND = "other_function_second";
    private CheckBox cb_first;
    private CheckBox cb_second;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_other_function;
    }

    @Override
    protected void init() {
        ((TitleBar) findViewById(R.id.tb_title)).setTitle(R.string.other_function_txt);
        cb_first = findViewById(R.id.cb_mistouch);
        cb_second = findViewById(R.id.cb_find_phone);
        cb_first.setChecked(SPHelper.get(KEY_FIRST, false));
        cb_second.setChecked(SPHelper.get(KEY_SECOND, false));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SPHelper.put(KEY_FIRST, cb_first.isChecked());
        SPHelper.put(KEY_SECOND, cb_second.isChecked());
        if (isConnect()) {
            BasicSetInfo.getInstance().getSettingDriver().settingDeviceBasis(cb_first.isChecked(), cb_second.isChecked());
        }
    }
}
