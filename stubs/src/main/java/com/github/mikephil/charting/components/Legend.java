package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's Legend: the row of data set labels under the chart. Only the settings the app makes are kept. */
public class Legend extends ComponentBase {
    public enum LegendForm { LINE }
    public enum LegendVerticalAlignment { BOTTOM }
    public enum LegendHorizontalAlignment { LEFT }
    public enum LegendOrientation { HORIZONTAL }

    LegendForm form;
    LegendVerticalAlignment verticalAlignment;
    LegendHorizontalAlignment horizontalAlignment;
    LegendOrientation orientation;
    boolean drawInside;
    boolean wordWrapEnabled;
    float yOffset;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        verticalAlignment = alignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }

    public void setWordWrapEnabled(boolean enabled) {
        wordWrapEnabled = enabled;
    }

    /**
     * Stored as given; MPAndroidChart converts the offset from dp to pixels, so its getYOffset
     * gives pixels.
     */
    public void setYOffset(float offset) {
        yOffset = offset;
    }

    public float getYOffset() {
        return yOffset;
    }
}
