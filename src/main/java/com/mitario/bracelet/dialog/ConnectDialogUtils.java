/*
 * Shows a dialog that sends the user to the system Bluetooth settings. builder() inflates the
 * layout, wires the confirm button and creates the dialog, so it must run before show(). Until
 * then show() and cancel() do nothing because dialog is null. Tapping confirm closes the dialog,
 * marks the stored device as bound in the device preferences, and opens Bluetooth settings 200 ms
 * later.
 */
package com.mitario.bracelet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitario.bracelet.R;
import com.mitario.bracelet.sharedpreferences.DeviceBean;
import com.mitario.bracelet.sharedpreferences.SharePreferenceDevice;

public class ConnectDialogUtils {
    private Context mContext;
    private Display display;
    private Dialog dialog;
    /**
     * 弹出框背景
     */
    LinearLayout lLayout_content;
    /**
     * 去连接
     */
    private TextView tv_confirm;

    public ConnectDialogUtils(Context context) {
        this.mContext = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ConnectDialogUtils builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_connect_audio, null);

        lLayout_content = view.findViewById(R.id.lLayout_bg);
        tv_confirm = view.findViewById(R.id.tv_confirm);

        // Must come after tv_confirm is looked up, since initClick attaches the listener to it.
        initClick();
        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        // A tap outside the dialog cancels it without running the confirm logic.
        dialog.setCanceledOnTouchOutside(true);
        // 调整dialog背景大小
        lLayout_content.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        // The content background gets WRAP_CONTENT frame params before the view becomes the dialog
        // content.
        dialog.setContentView(view);
        return this;
    }

    public void show() {
        // Calling show() again while the dialog is visible is a no-op.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void cancel() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    /**
     * 回调
     */
    private void initClick() {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                DeviceBean deviceBean = SharePreferenceDevice.readShareDevice(mContext);
                // Preferences are read and rewritten only when the bound flag is still false.
                if (!deviceBean.isBandle()) {
                    deviceBean.setBandle(true);
                    SharePreferenceDevice.saveShareDevice(mContext, deviceBean);
                }
                // new Handler() attaches to the looper of the thread running onClick, which for a
                // click is the main thread. The settings screen therefore opens 200 ms after the
                // dialog is cancelled.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                        // mContext must be able to start an activity; a non-Activity context
                        // without FLAG_ACTIVITY_NEW_TASK makes startActivity throw.
                        mContext.startActivity(intent);
                    }
                }, 200);
            }
        });
    }

}
