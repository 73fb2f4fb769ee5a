/*
 * The constructor builds three children inside a FrameLayout with a minimum height of 48dp: the
 * back text at the start, the title centred, and the right image at the end, hidden until
 * setRightImage. A tap on back finishes the hosting activity, but only when the context is an
 * Activity. Taps on the right image go to the RightCallback if one is set. The setters change the
 * title text, the background colour or the right image after construction.
 */
package com.mitario.bracelet.base.title;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitario.bracelet.R;

/**
 * Title bar of every screen: back on the left (finishes the activity), the title in the middle
 * and an optional image button on the right.
 */
public class TitleBar extends FrameLayout {

    public interface RightCallback {
        void rightClick(View v);
    }

    private final TextView backView;
    private final TextView titleView;
    private final ImageView rightView;
    private RightCallback rightCallback;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48dp converted to pixels for this screen, e.g. 144 px at density 3. The same size is the
        // back view's height and the right button's width and height.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(height);
        setBackgroundColor(getResources().getColor(R.color.theme_color));
        backView = new TextView(context);
        backView.setText(R.string.back_txt);
        backView.setTextColor(Color.WHITE);
        // A third of the bar height on each side, i.e. 16dp, e.g. 48 px at density 3.
        backView.setPadding(height / 3, 0, height / 3, 0);
        backView.setGravity(Gravity.CENTER_VERTICAL);
        backView.setOnClickListener(v -> {
            // If the view was inflated with a context that is not an Activity, the back tap does
            // nothing.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Centred on the whole bar, independent of the back and right views.
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rightView = new ImageView(context);
        // GONE, so it takes no space until setRightImage gives it a picture.
        rightView.setVisibility(GONE);
        rightView.setOnClickListener(v -> {
            // A tap before any callback is set is ignored.
            if (rightCallback != null) {
                rightCallback.rightClick(v);
            }
        });
        addView(rightView, new LayoutParams(height, height, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setTitle(int res) {
        titleView.setText(res);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleBg(int colorRes) {
        // Takes a colour resource id, not a colour value.
        setBackgroundColor(getResources().getColor(colorRes));
    }

    public void setRightImage(int drawableRes) {
        rightView.setImageResource(drawableRes);
        rightView.setVisibility(VISIBLE);
    }

    public void setRightCallback(RightCallback callback) {
        this.rightCallback = callback;
    }

    /**
     * Hides the back button, for pages with nowhere to go back to.
     */
    public void gone() {
        // Only hides the view; the listener stays, but a gone view receives no taps.
        backView.setVisibility(GONE);
    }
}
