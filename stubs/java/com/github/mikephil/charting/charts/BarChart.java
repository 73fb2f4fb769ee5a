package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarChart: draws the bars it is given, each 0.85 x units wide,
 * standing on zero, in its data set's colours.
 */
public class BarChart extends BarLineChartBase<BarData> {
    private static final float BAR_WIDTH = 0.85f;
    private boolean mFitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pads the x range by half a bar at each end, so the outer bars are not cut off. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        invalidate();
    }

    @Override
    protected float getXPadding() {
        return mFitBars ? BAR_WIDTH / 2 : 0f;
    }

    @Override
    protected float getYBase(float yMin) {
        return Math.min(0f, yMin);
    }

    @Override
    protected void drawData(Canvas canvas) {
        mPaint.setPathEffect(null);
        mPaint.setStyle(Paint.Style.FILL);
        float base = toY(0f);
        for (IBarDataSet set : mData.getDataSets()) {
            List<BarEntry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry e = entries.get(i);
                float top = toY(e.getY());
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(toX(e.getX() - BAR_WIDTH / 2), Math.min(top, base),
                        toX(e.getX() + BAR_WIDTH / 2), Math.max(top, base), mPaint);
                if (set.isDrawValues()) {
                    drawValue(canvas, e.getY(), toX(e.getX()), Math.min(top, base));
                }
            }
        }
    }
}
