// Stand-in for the maker's com.ys.module confirm dialog: title, content, a left (cancel) and a right button that calls back.
package com.ys.module.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class ConfigDialogUtils {

    public interface RightCallBack {
        void rightBtn(int which);
    }

    private final Context context;
    private AlertDialog.Builder builder;
    private RightCallBack rightCallBack;
    private int rightRes;

    public ConfigDialogUtils(Context context) {
        this.context = context;
    }

    public ConfigDialogUtils builder() {
        builder = new AlertDialog.Builder(context);
        return this;
    }

    public ConfigDialogUtils setTitle(int resId) {
        builder.setTitle(resId);
        return this;
    }

    public ConfigDialogUtils setContent(int resId) {
        builder.setMessage(resId);
        return this;
    }

    public ConfigDialogUtils setLeft(int resId) {
        builder.setNegativeButton(resId, null);
        return this;
    }

    public ConfigDialogUtils setRight(int resId) {
        rightRes = resId;
        return this;
    }

    public ConfigDialogUtils setRightBack(RightCallBack callBack) {
        rightCallBack = callBack;
        return this;
    }

    public void show() {
        builder.setPositiveButton(rightRes, (d, which) -> {
            if (rightCallBack != null) {
                rightCallBack.rightBtn(which);
            }
        });
        builder.show();
    }
}
