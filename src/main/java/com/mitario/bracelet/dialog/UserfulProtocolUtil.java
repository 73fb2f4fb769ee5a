/*
 * Builds and shows a modal dialog with the user protocol text. Every choice is reported to the
 * caller's Handler as an empty message: 1 for the left button, 2 for the right button, and 3 and 4
 * for the two linked ranges in the text. The method keeps no reference to the dialog, so the
 * caller can react only through those codes.
 */
package com.mitario.bracelet.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitario.bracelet.R;

public class UserfulProtocolUtil {

    public static void creatDialogToUserInfo(Activity activity, Handler handler) {
        Dialog dialog = new Dialog(activity, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_userful_protocol, null);

        TextView textView = view.findViewById(R.id.txt_content);
        String disclaimerText = activity.getResources().getString(R.string.userful_protocol_confirm_text);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(disclaimerText);
        // 可点击区间为字符串资源中的固定位置
        TextClick textClick = new TextClick(activity, handler, 3);
        // Span ends are exclusive, so characters 107 to 112 and 114 to 119 are clickable. The
        // resource string in every locale must be at least 120 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        spannableString.setSpan(textClick, 107, 113, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextClick protocolClick = new TextClick(activity, handler, 4);
        spannableString.setSpan(protocolClick, 114, 120, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString);
        // 获取自定义Dialog布局中的控件
        LinearLayout lLayout_bg = view.findViewById(R.id.lLayout_bg);
        dialog.setContentView(view);
        // Outside taps do not close the dialog, but the back key still cancels it, and cancelling
        // that way sends no message.
        dialog.setCanceledOnTouchOutside(false);
        // 调整dialog背景大小
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        view.findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler message goes out before the dialog is dismissed.
                handler.sendEmptyMessage(1);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(2);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
