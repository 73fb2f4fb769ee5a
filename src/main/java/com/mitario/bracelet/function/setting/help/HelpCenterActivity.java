/*
 * Shows a static help page: init puts the help title and the help body string into the shared
 * text-page layout.
 */
package com.mitario.bracelet.function.setting.help;

import android.widget.TextView;

import com.mitario.bracelet.R;
import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.base.title.TitleBar;

/**
 * Help page opened from the Mine tab.
 */
public class HelpCenterActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_text_page;
    }

    @Override
    protected void init() {
        ((TitleBar) findViewById(R.id.tb_title)).setTitle(R.string.help_center_txt);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.help_center_content);
    }
}
