package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * Stand-in for MPAndroidChart's ILineDataSet: a data set drawn as a line with a circle per point.
 */
public interface ILineDataSet extends IDataSet<Entry> {
    int getCircleColor();

    /** Line width in dp. */
    float getLineWidth();
}
