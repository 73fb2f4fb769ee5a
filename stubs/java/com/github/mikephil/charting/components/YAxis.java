package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's YAxis. Its labels are always drawn outside the chart area, the
 * only position the app uses.
 */
public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }
}
