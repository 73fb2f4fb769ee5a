package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart's AxisBase: an axis range (given, or computed by the chart from its
 * data), the label positions within it, their formatter, and the axis and grid line settings.
 */
public abstract class AxisBase extends ComponentBase {
    private static final DecimalFormat DEFAULT_FORMAT = new DecimalFormat("0.##");

    private IAxisValueFormatter mFormatter;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private boolean mDrawAxisLine = true;
    private boolean mDrawGridLines = true;
    private int mGridColor = Color.GRAY;
    private DashPathEffect mGridDash;
    private boolean mCustomMin, mCustomMax;
    private float mCustomMinValue, mCustomMaxValue;
    // Range in use: the custom values, or the ones the last calculate took from the data.
    private float mAxisMinimum, mAxisMaximum;
    // Label positions from the last calculate.
    private float[] mEntries = new float[0];

    public void setAxisMinimum(float min) {
        mCustomMin = true;
        mCustomMinValue = mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomMax = true;
        mCustomMaxValue = mAxisMaximum = max;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** Wanted number of labels, kept within 2 to 25. */
    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = false;
    }

    /** With force, exactly count labels are spread evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mFormatter = formatter;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    /** Grid lines become dashes of lineLength with gaps of spaceLength (pixels). */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return mGridDash;
    }

    public float[] getEntries() {
        return mEntries;
    }

    /** Text of the label at entry index, from the formatter when one is set. */
    public String getFormattedLabel(int index) {
        float value = mEntries[index];
        return mFormatter != null ? mFormatter.getFormattedValue(value, this) : DEFAULT_FORMAT.format(value);
    }

    /**
     * Sets the range from the data where no custom bound is given, then the label positions: at
     * multiples of a round step (1, 2 or 5 times a power of ten) near range / label count.
     */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomMin ? mCustomMinValue : dataMin;
        float max = mCustomMax ? mCustomMaxValue : dataMax;
        if (max <= min) { // an empty range is widened on the side that is not fixed
            if (!mCustomMax) {
                max = min + 1;
            } else if (!mCustomMin) {
                min = max - 1;
            } else {
                min -= 1;
                max += 1;
            }
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        float range = max - min;
        if (mForceLabels) {
            mEntries = new float[mLabelCount];
            for (int i = 0; i < mLabelCount; i++) {
                mEntries[i] = min + range * i / (mLabelCount - 1);
            }
            return;
        }
        double raw = (double) range / mLabelCount;
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double r = raw / mag;
        double step = (r <= 1.0001 ? 1 : r <= 2.0001 ? 2 : r <= 5.0001 ? 5 : 10) * mag;
        double first = Math.ceil(min / step - 1e-4) * step;
        int n = Math.max(0, (int) Math.floor((max - first) / step + 1e-4) + 1);
        mEntries = new float[n];
        for (int i = 0; i < n; i++) {
            mEntries[i] = (float) (first + i * step);
        }
    }
}
