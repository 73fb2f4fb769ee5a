package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart's BarLineChartBase, the shared part of BarChart and LineChart. On
 * each draw it sets the axis ranges from the data (where none is given), lays out the chart area
 * inside the axis labels and extra offsets, draws the grid lines, axis lines, labels from the
 * axis value formatters and the border, and lets the subclass draw the data scaled to the x axis
 * and the left y axis. Without data it draws the no-data text. It takes no touches.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends View {
    private static final DecimalFormat VALUE_FORMAT = new DecimalFormat("0.#");

    protected T mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private String mNoDataText = "No chart data available.";
    private boolean mDrawBorders;
    private int mBorderColor = Color.BLACK;
    private boolean mTouchEnabled = true;
    private boolean mScaleEnabled = true;
    private float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom; // dp
    private float mPhaseX = 1f; // share of the width shown while animateX runs
    protected float mDensity;
    private float mLeft, mTop, mRight, mBottom; // chart area
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTextPaint.setColor(Color.BLACK);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    /** There are no gestures here; the flag is only kept. */
    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** There is no zooming here; the flag is only kept. */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** Extra space (dp) around the chart area. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottom = offset;
    }

    /** Reveals the data from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            mPhaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Space added at both x ends, in x units. */
    protected float getXPadding() {
        return 0f;
    }

    /** Lowest y the left axis must show for the given data minimum. */
    protected float getYBase(float yMin) {
        return yMin;
    }

    protected abstract void drawData(Canvas canvas);

    protected float toX(float x) {
        return mLeft + (x - mXAxis.getAxisMinimum()) / (mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum()) * (mRight - mLeft);
    }

    /** Data follow the left axis, as all data sets do by default. */
    protected float toY(float y) {
        return toY(mAxisLeft, y);
    }

    private float toY(YAxis axis, float y) {
        return mBottom - (y - axis.getAxisMinimum()) / (axis.getAxisMaximum() - axis.getAxisMinimum()) * (mBottom - mTop);
    }

    /** Draws an entry's value just above the point (x, y) in pixels. */
    protected void drawValue(Canvas canvas, float value, float x, float y) {
        mTextPaint.setTextSize(9 * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(VALUE_FORMAT.format(value), x, y - 4 * mDensity, mTextPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float d = mDensity;
        if (mData == null || mData.getEntryCount() == 0) {
            mTextPaint.setTextSize(12 * d);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        // Ranges: the data, padded at the x ends, with 10% headroom above the highest y.
        float[] b = mData.getBounds();
        float pad = getXPadding();
        mXAxis.calculate(b[0] - pad, b[1] + pad);
        float yMin = getYBase(b[2]);
        float yMax = b[3] + (b[3] - yMin) * 0.1f;
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);
        String[] xLabels = labels(mXAxis);
        String[] leftLabels = labels(mAxisLeft);
        String[] rightLabels = labels(mAxisRight);

        // Chart area: inside the extra offsets and the room the labels take.
        mLeft = (8 + mExtraLeft) * d + labelRoom(mAxisLeft, leftLabels);
        mRight = getWidth() - (8 + mExtraRight) * d - labelRoom(mAxisRight, rightLabels);
        mTop = (8 + mExtraTop) * d;
        mBottom = getHeight() - (8 + mExtraBottom) * d;
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float xRoom = mXAxis.isEnabled() ? (mXAxis.getTextSize() + 4) * d : 0;
        if (xBottom) {
            mBottom -= xRoom;
        } else {
            mTop += xRoom;
        }

        // Grid lines at the label positions.
        float[] xs = mXAxis.getEntries();
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            gridPaint(mXAxis);
            for (float x : xs) {
                canvas.drawLine(toX(x), mTop, toX(x), mBottom, mPaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
                gridPaint(axis);
                for (float y : axis.getEntries()) {
                    canvas.drawLine(mLeft, toY(axis, y), mRight, toY(axis, y), mPaint);
                }
            }
        }

        canvas.save();
        canvas.clipRect(mLeft, mTop, mLeft + (mRight - mLeft) * mPhaseX, mBottom);
        drawData(canvas);
        canvas.restore();

        // Axis lines and labels.
        mPaint.setPathEffect(null);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(d);
        mPaint.setColor(Color.GRAY);
        if (mXAxis.isEnabled()) {
            float lineY = xBottom ? mBottom : mTop;
            if (mXAxis.isDrawAxisLineEnabled()) {
                canvas.drawLine(mLeft, lineY, mRight, lineY, mPaint);
            }
            mTextPaint.setTextSize(mXAxis.getTextSize() * d);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float baseY = xBottom ? lineY + (mXAxis.getTextSize() + 3) * d : lineY - 4 * d;
            for (int i = 0; i < xs.length; i++) {
                float px = toX(xs[i]);
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    float half = mTextPaint.measureText(xLabels[i]) / 2;
                    px = Math.max(half, Math.min(getWidth() - half, px));
                }
                canvas.drawText(xLabels[i], px, baseY, mTextPaint);
            }
        }
        drawYAxis(canvas, mAxisLeft, leftLabels, true);
        drawYAxis(canvas, mAxisRight, rightLabels, false);

        if (mDrawBorders) {
            mPaint.setColor(mBorderColor);
            canvas.drawRect(mLeft, mTop, mRight, mBottom, mPaint);
        }
    }

    private String[] labels(AxisBase axis) {
        String[] out = new String[axis.isEnabled() ? axis.getEntries().length : 0];
        for (int i = 0; i < out.length; i++) {
            out[i] = axis.getFormattedLabel(i);
        }
        return out;
    }

    private float labelRoom(YAxis axis, String[] labels) {
        if (!axis.isEnabled()) {
            return 0;
        }
        mTextPaint.setTextSize(axis.getTextSize() * mDensity);
        float w = 0;
        for (String s : labels) {
            w = Math.max(w, mTextPaint.measureText(s));
        }
        return w + axis.getXOffset() * mDensity;
    }

    private void gridPaint(AxisBase axis) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity);
        mPaint.setColor(axis.getGridColor());
        mPaint.setPathEffect(axis.getGridDashPathEffect());
    }

    private void drawYAxis(Canvas canvas, YAxis axis, String[] labels, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float lineX = left ? mLeft : mRight;
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(lineX, mTop, lineX, mBottom, mPaint);
        }
        mTextPaint.setTextSize(axis.getTextSize() * mDensity);
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float textX = left ? lineX - axis.getXOffset() * mDensity : lineX + axis.getXOffset() * mDensity;
        float[] ys = axis.getEntries();
        for (int i = 0; i < ys.length; i++) {
            canvas.drawText(labels[i], textX, toY(axis, ys[i]) + axis.getTextSize() * mDensity / 3, mTextPaint);
        }
    }
}
