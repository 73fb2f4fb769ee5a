package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarDataSet: bars in the set's colours. The form size and line width
 * shape the legend entry, which this stand-in does not draw; they are only kept.
 */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private float mFormSize = 8f;
    private float mFormLineWidth = 3f;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }

    public void setFormLineWidth(float width) {
        mFormLineWidth = width;
    }
}
