/* Stand-in for the MPAndroidChart library (not served here): only the members this app calls. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** What both axes have: line, grid, labels every granularity step, and a fixed or data-given range. */
public abstract class AxisBase extends ComponentBase {
    public boolean drawAxisLine = true;
    public boolean drawGridLines = true;
    public boolean drawLabels = true;
    public int gridColor = 0xFFA0A0A0;
    public float[] gridDash;
    public Float axisMinimum;
    public Float axisMaximum;
    public float granularity = 1f;
    public IAxisValueFormatter valueFormatter;
    public final List<LimitLine> limitLines = new ArrayList<>();

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    /** Dashes of lineLength, gaps of spaceLength (dp), the pattern starting at phase. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new float[]{lineLength, spaceLength, phase};
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    /** The label of one axis value. */
    public String label(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}
