package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's XAxis: the horizontal axis and where it sits. */
public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    /**
     * MPAndroidChart defaults TOP.
     */
    XAxisPosition position = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
