package com.mitario.bracelet.function.setting.help;

import android.widget.TextView;

import com.mitario.bracelet.R;
import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.base.title.TitleBar;

/**
 * Help for a bracelet the scan does not find or cannot connect, opened from the scan page.
 */
public class HelpForDeviceUnDisconnectActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_text_page;
    }

    @Override
    protected void init() {
        ((TitleBar) findViewById(R.id.tb_title)).setTitle(R.string.device_help_title);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.device_help_content);
    }
}
