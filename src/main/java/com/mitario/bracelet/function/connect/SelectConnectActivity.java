/*
 * First screen of the connect flow, offering a choice between continuing without a device and
 * scanning for one. The title bar is hidden. next_one opens HomeActivity and finishes this screen;
 * next_two opens the scanner and keeps this screen on the stack.
 */
package com.mitario.bracelet.function.connect;

import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitario.bracelet.R;
import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.base.title.TitleBar;
import com.mitario.bracelet.home.HomeActivity;

public class SelectConnectActivity extends BaseActivity {
    @BindView(R.id.tb_title)
    TitleBar tb_title;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_select_connect;
    }

    @Override
    protected void init() {
        tb_title.gone();
        tb_title.setTitle(R.string.app_name);
    }

    @OnClick({R.id.next_one,R.id.next_two})
    void click(View view){
        switch (view.getId()){
            case R.id.next_one:
                showActivity(HomeActivity.class);
                finish();
                break;
            case R.id.next_two:
                showActivity(BleScannerActivity.class);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key, consuming it, so the back key does not close this screen.
        return true;
    }
}
