/* Stand-in for the MPAndroidChart library (not served here): only the members this app calls. */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import java.util.List;

/** One line: its points (in ascending x) and how it is drawn. Sizes are in dp. */
public class LineDataSet {
    public enum Mode { LINEAR, HORIZONTAL_BEZIER }

    /** GRADIENT_VERTICAL: the line's colour runs through the colouring colours from top to bottom. */
    public enum ColoringGradientMode { NONE, GRADIENT_VERTICAL }

    private final List<Entry> entries;
    private final String label;
    public boolean drawCircleHole = true;
    public float lineWidth = 1f;
    public float circleRadius = 4f;
    public boolean drawCircles = true;
    public int valueTextColor = 0xFF000000;
    public float valueTextSize = 9f;
    public boolean drawFilled;
    public Mode mode = Mode.LINEAR;
    public ColoringGradientMode coloringMode = ColoringGradientMode.NONE;
    public int[] coloringColors = {0xFF8CEAFF};
    public Drawable fillDrawable;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    /** 0 draws no values. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setDrawFilled(boolean enabled) {
        drawFilled = enabled;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setColoringMode(ColoringGradientMode mode) {
        coloringMode = mode;
    }

    public void setColoringColors(int... colors) {
        coloringColors = colors;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }
}
