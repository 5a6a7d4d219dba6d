/*
 * Keeps the chart data and the component objects it is given, and paints the lines itself in
 * onDraw. Of the components, only the left axis, the x-axis and the legend are read there.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;
import java.util.Locale;

/**
 * Stand-in for MPAndroidChart's LineChart (the chart library is not served here). It keeps the data
 * it is given and draws each data set as a plain polyline, the x-axis labels from the axis formatter
 * at labelCount evenly spaced values, the left axis' lowest and highest value and a legend. An axis
 * whose values are all equal is widened by one each side, as the library does. Touch, zoom, grid and
 * animation settings are ignored.
 */
public class LineChart extends View {
    /**
     * The description and the right axis are handed out for setup but never drawn here, while the
     * library draws both when they are enabled.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private LineData data;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    /** No animation: the chart is drawn at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data nothing at all is painted, unlike the library, which draws its no-data text
        // in the middle of the chart.
        if (data == null) {
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            return;
        }
        if (xMin == xMax) {
            xMin -= 1;
            xMax += 1;
        }
        if (yMin == yMax) {
            yMin -= 1;
            yMax += 1;
        }
        float dp = getResources().getDisplayMetrics().density;
        float pad = 8 * dp;
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextSize(axisLeft.getTextSize() * dp);
        float side = 3 * pad;
        float left = side + (axisLeft.isEnabled()
                ? Math.max(text.measureText(axisLeft.getFormattedLabel(yMin)), text.measureText(axisLeft.getFormattedLabel(yMax))) + pad : 0);
        float legendHeight = legend.isEnabled() ? legend.getTextSize() * dp + legend.getYOffset() * dp + pad : 0;
        float bottom = getHeight() - pad - xAxis.getTextSize() * dp - pad - legendHeight;
        float top = pad + 12 * dp;
        float right = getWidth() - side;
        if (right <= left || bottom <= top) {
            return;
        }
        float sx = (right - left) / (xMax - xMin);
        float sy = (bottom - top) / (yMax - yMin);

        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.STROKE);
        Paint values = new Paint(Paint.ANTI_ALIAS_FLAG);
        values.setColor(data.getValueTextColor());
        values.setTextAlign(Paint.Align.CENTER);
        for (ILineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getValues();
            Path path = new Path();
            for (int i = 0; i < entries.size(); i++) {
                float px = left + (entries.get(i).getX() - xMin) * sx;
                float py = bottom - (entries.get(i).getY() - yMin) * sy;
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
                if (set.isDrawValuesEnabled()) {
                    values.setTextSize(set.getValueTextSize() * dp);
                    canvas.drawText(String.format(Locale.US, "%.1f", entries.get(i).getY()), px, py - 4 * dp, values);
                }
            }
            line.setColor(set.getColor());
            line.setStrokeWidth(set.getLineWidth() * dp);
            canvas.drawPath(path, line);
        }

        text.setColor(axisLeft.getTextColor());
        if (axisLeft.isEnabled()) {
            canvas.drawText(axisLeft.getFormattedLabel(yMax), pad, top + text.getTextSize() / 2, text);
            canvas.drawText(axisLeft.getFormattedLabel(yMin), pad, bottom, text);
        }
        if (xAxis.isEnabled()) {
            text.setTextSize(xAxis.getTextSize() * dp);
            text.setColor(xAxis.getTextColor());
            text.setTextAlign(Paint.Align.CENTER);
            int n = xAxis.getLabelCount();
            for (int i = 0; i < n; i++) {
                float value = n == 1 ? xMin : xMin + i * (xMax - xMin) / (n - 1);
                canvas.drawText(xAxis.getFormattedLabel(value), left + (value - xMin) * sx, bottom + pad + text.getTextSize(), text);
            }
        }
        if (legend.isEnabled()) {
            text.setTextSize(legend.getTextSize() * dp);
            text.setColor(legend.getTextColor());
            text.setTextAlign(Paint.Align.LEFT);
            float x = pad;
            float y = getHeight() - pad - legend.getYOffset() * dp;
            for (ILineDataSet set : data.getDataSets()) {
                line.setColor(set.getColor());
                canvas.drawLine(x, y - text.getTextSize() / 3, x + 12 * dp, y - text.getTextSize() / 3, line);
                x += 16 * dp;
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x, y, text);
                x += text.measureText(label) + pad;
            }
        }
    }
}
