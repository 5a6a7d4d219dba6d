package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's YAxis: a vertical axis; a data set names the one it is plotted against. */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT }
}
