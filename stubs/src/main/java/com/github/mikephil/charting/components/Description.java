package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's Description: the chart's description text (only switched on or off). */
public class Description extends ComponentBase {
}
