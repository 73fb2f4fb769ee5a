package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's IDataSet: what a chart reads from a data set to draw it.
 */
public interface IDataSet<T extends Entry> {
    List<T> getEntries();

    /** Colour of the entry at index; the colours repeat when there are fewer than entries. */
    int getColor(int index);

    boolean isDrawValues();
}
