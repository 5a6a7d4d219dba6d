package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** Stand-in for MPAndroidChart's AxisBase: an axis's grid, granularity, label count and label formatter. */
public abstract class AxisBase extends ComponentBase {
    boolean drawGridLines = true;
    float granularity = 1f;
    boolean granularityEnabled;
    float[] gridDash;
    int labelCount = 6;
    boolean forceLabels;
    IAxisValueFormatter valueFormatter;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    /**
     * Only stores the value; MPAndroidChart's setGranularity also switches granularity on.
     */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new float[]{lineLength, spaceLength, phase};
    }

    /**
     * The count is stored as given; MPAndroidChart clamps it to between 2 and 25.
     */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The label for an axis value: the formatter's text, else the value itself. */
    public String getFormattedLabel(float value) {
        if (valueFormatter == null) {
            return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.valueOf(value);
        }
        return valueFormatter.getFormattedValue(value, this);
    }
}
