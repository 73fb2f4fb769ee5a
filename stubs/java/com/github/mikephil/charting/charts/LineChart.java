/*
 * The base onDraw calls drawData once axis ranges and the clipped chart area are set.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's LineChart: draws each data set as straight lines through its
 * points in entry order, in the set's colour and line width, with a circle in the circle colour
 * at each point.
 */
public class LineChart extends BarLineChartBase<LineData> {
    private final Path mPath = new Path();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        mPaint.setPathEffect(null);
        for (ILineDataSet set : mData.getDataSets()) {
            List<Entry> entries = set.getEntries();
            mPath.reset();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                if (i == 0) {
                    mPath.moveTo(toX(e.getX()), toY(e.getY()));
                } else {
                    mPath.lineTo(toX(e.getX()), toY(e.getY()));
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
            // The whole line takes the first colour, unlike MPAndroidChart, which colours segments
            // separately when a set has several.
            mPaint.setColor(set.getColor(0));
            canvas.drawPath(mPath, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getCircleColor());
            for (Entry e : entries) {
                canvas.drawCircle(toX(e.getX()), toY(e.getY()), 3 * mDensity, mPaint);
                if (set.isDrawValues()) {
                    drawValue(canvas, e.getY(), toX(e.getX()), toY(e.getY()) - 3 * mDensity);
                }
            }
        }
    }
}
