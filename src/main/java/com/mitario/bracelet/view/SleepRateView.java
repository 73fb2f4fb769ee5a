/*
 * Draws a full-width horizontal bar split into three filled segments whose widths are proportional
 * to the deep, light and awake values. onMeasure records the size, onDraw skips drawing while the
 * width is 0, and setValue replaces the values and schedules a redraw with postInvalidate.
 */
package com.mitario.bracelet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.mitario.bracelet.R;

public class SleepRateView extends View {

    int sceenWidth;  //控件的宽度
    int sceenHeight; //控件的高度
    /**
     * Colours are read from resources once, while the view is being constructed.
     */
    private int oneColor = getResources().getColor(R.color.deep_sleep_background);
    private int twoColor = getResources().getColor(R.color.somnolence_sleep_background);
    private int threeColor = getResources().getColor(R.color.sober_sleep_background);
    /**
     * Starting at 1 each, the bar shows three equal thirds until setValue is called.
     */
    float deepValue = 1;
    float lightValue = 1;
    float awakeValue = 1;
    Paint paintin = null;

    public SleepRateView(Context context) {
        this(context, null);
    }

    public SleepRateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepRateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paintin = new Paint();
        paintin.setAntiAlias(true);
        paintin.setStrokeWidth(0.01f);
        paintin.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sceenWidth != 0) {
            paintin.setColor(oneColor);
            // Each boundary is the running sum over the total, scaled to the width and truncated.
            // Width 300 with values 2, 1, 3 gives segments 0 to 100, 100 to 150 and 150 to 300;
            // the last one always ends at sceenWidth, so truncation loss goes to it.
            Rect oneUp = new Rect(0, 0, (int) (deepValue * sceenWidth / (deepValue +
                    lightValue + awakeValue)),
                    sceenHeight);
            canvas.drawRect(oneUp, paintin);
            paintin.setColor(twoColor);
            Rect twoUp = new Rect((int) (deepValue * sceenWidth / (deepValue +
                    lightValue + awakeValue)), 0, (int) ((deepValue + lightValue) * sceenWidth
                    / (deepValue + lightValue + awakeValue)), sceenHeight);
            canvas.drawRect(twoUp, paintin);
            paintin.setColor(threeColor);
            Rect threeUp = new Rect((int) ((deepValue + lightValue) * sceenWidth
                    / (deepValue + lightValue + awakeValue)), 0, sceenWidth, sceenHeight);
            canvas.drawRect(threeUp, paintin);
        }
    }

    public void setValue(float deep, float light, float awake) {
        // All zero would make the total 0, so they become 1, 1, 1 and show equal thirds.
        if (deep == 0 && light == 0 && awake == 0) {
            deep = 1;
            light = 1;
            awake = 1;
        }
        this.deepValue = deep;
        this.lightValue = light;
        this.awakeValue = awake;
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        sceenWidth = getMeasuredWidth();
        sceenHeight = getMeasuredHeight();
    }
}
