package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend. The app switches it off, and this stand-in draws no legend.
 */
public class Legend extends ComponentBase {
}
