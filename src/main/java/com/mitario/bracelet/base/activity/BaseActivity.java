/*
 * Every screen is built the same way. onCreate makes the window translucent under the status bar,
 * stacks a strip of the status bar's height above the inflated layout, binds ButterKnife views and
 * creates the loading dialog, and only then calls init, so subclasses can use bound views and the
 * dialog there. onDestroy undoes the dialog and the binding. Subclasses choose the layout with
 * setLayoutId, may recolour the strip through initColor, and use isConnect to guard bracelet
 * commands behind a toast.
 */
package com.mitario.bracelet.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitario.bracelet.R;
import com.mitario.bracelet.sharedpreferences.SharePreferenceUser;
import com.mitario.bracelet.sharedpreferences.UserInfoDTO;
import com.selviro.yykjble.ble.core.conn.BleHelperManager;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.StatusBarUtil;

/**
 * Base of every screen: a status-bar strip in initColor() above the layout of setLayoutId(),
 * ButterKnife binding, then init().
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Strip under the translucent status bar.
     */
    protected View view;
    protected LoadingDialog dialog;
    private Unbinder unbinder;

    protected abstract int setLayoutId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With this flag the content starts under the status bar; the coloured strip added below
        // keeps the real layout clear of it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        view = new View(this);
        view.setBackgroundColor(getResources().getColor(initColor()));
        root.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(this));
        // Inflated straight into the root, under the strip, so the layout's params are resolved
        // against the vertical LinearLayout.
        getLayoutInflater().inflate(setLayoutId(), root, true);
        setContentView(root);
        // Binding must follow setContentView, since the bound views are looked up in the content
        // just set.
        unbinder = ButterKnife.bind(this);
        dialog = new LoadingDialog(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before unbinding so a dialog still showing is dismissed along with the screen.
        dialog.cancel();
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Colour resource of the status-bar strip.
     */
    public int initColor() {
        return R.color.theme_color;
    }

    public void showActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Connected to the bracelet; tells the user when not.
     */
    public boolean isConnect() {
        // isConnectForNull is the silent check; this one adds the "unconnected" toast when it is
        // false.
        if (isConnectForNull()) {
            return true;
        }
        ToastTool.showNormalShort(this, R.string.unconnected);
        return false;
    }

    public boolean isConnectForNull() {
        return BleHelperManager.getInstance().isConnected();
    }

    public UserInfoDTO initUserInfo() {
        return SharePreferenceUser.readShareMember(this);
    }

    /**
     * Loading dialog shown while the bracelet answers.
     */
    public static class LoadingDialog extends Dialog {
        private final TextView textView;

        public LoadingDialog(Context context) {
            super(context);
            LinearLayout layout = new LinearLayout(context);
            // Padding is in raw pixels, not dp.
            layout.setPadding(40, 40, 40, 40);
            layout.addView(new ProgressBar(context));
            textView = new TextView(context);
            layout.addView(textView);
            setContentView(layout);
        }

        public void show(String msg) {
            textView.setText(msg);
            show();
        }
    }
}
