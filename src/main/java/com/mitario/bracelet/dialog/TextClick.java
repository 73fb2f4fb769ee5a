/*
 * A clickable text span that reports a tap by sending an empty message with a fixed code to a
 * Handler, and draws its text in a fixed colour.
 */
package com.mitario.bracelet.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.mitario.bracelet.R;

public class TextClick extends ClickableSpan {

    private Context mContext;
    private Handler handler;
    private int what;

    public TextClick(Context context, Handler hand, int id) {
        this.mContext = context;
        this.handler = hand;
        this.what = id;
    }

    @Override
    public void onClick(@NonNull View widget) {
        handler.sendEmptyMessage(what);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super is not called, so ClickableSpan's default link colour and underline are not
        // applied; only this colour is set.
        ds.setColor(mContext.getResources().getColor(R.color.actionsheet_blue));
    }
}
