/* Stand-in for the MPAndroidChart library (not served here): only the members this app calls. */
package com.github.mikephil.charting.components;

/** A vertical axis (left or right); its zero line, when drawn, marks y = 0. */
public class YAxis extends AxisBase {
    public boolean drawZeroLine;

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }
}
