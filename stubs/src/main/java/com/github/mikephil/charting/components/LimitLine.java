package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's LimitLine: a labelled line at one axis value. */
public class LimitLine extends ComponentBase {
    public enum LimitLabelPosition { RIGHT_TOP, RIGHT_BOTTOM }

    final float limit;
    final String label;
    float lineWidth = 2f;
    float[] dash;
    LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    /**
     * Kept as given; MPAndroidChart clamps it to 0.2–12 dp, then converts it to pixels.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dash = new float[]{lineLength, spaceLength, phase};
    }

    public void setLabelPosition(LimitLabelPosition position) {
        labelPosition = position;
    }
}
