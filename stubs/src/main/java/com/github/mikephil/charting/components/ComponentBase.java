package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's ComponentBase (the chart library is not served here): on/off and text settings of a chart part. */
public abstract class ComponentBase {
    boolean enabled = true;
    float textSize = 10f;
    int textColor = 0xFF000000;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextSize(float size) {
        // Unclamped, unlike MPAndroidChart (6 to 24).
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
