/* Stand-in for the MPAndroidChart library (not served here): only the members this app calls. */
package com.github.mikephil.charting.components;

/** A horizontal line across the chart at a y value, with its label at the line's right end. */
public class LimitLine extends ComponentBase {
    public enum LimitLabelPosition { RIGHT_TOP }

    public final float limit;
    public final String label;
    public int lineColor = 0xFFED5B5B;
    public LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit) {
        this.limit = limit;
        this.label = "";
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public void setLabelPosition(LimitLabelPosition position) {
        labelPosition = position;
    }
}
