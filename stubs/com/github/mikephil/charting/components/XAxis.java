/* Stand-in for the MPAndroidChart library (not served here): only the members this app calls. */
package com.github.mikephil.charting.components;

/** The horizontal axis; its labels go below the chart. */
public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    public XAxisPosition position = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
