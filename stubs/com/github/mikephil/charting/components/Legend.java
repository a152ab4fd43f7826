/* Stand-in for the MPAndroidChart library (not served here): only the members this app calls. */
package com.github.mikephil.charting.components;

/**
 * The data sets' labels in a row at the bottom centre, below the chart (the one placement the app
 * uses), xEntrySpace (dp) apart, wrapping to further rows when word wrap is on.
 */
public class Legend extends ComponentBase {
    public enum LegendVerticalAlignment { BOTTOM }

    public enum LegendHorizontalAlignment { CENTER }

    public enum LegendOrientation { HORIZONTAL }

    /** NONE: labels without a colour mark in front (the only way labels are drawn here). */
    public enum LegendForm { NONE }

    public LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    public LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.CENTER;
    public LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    public boolean drawInside;
    public float xEntrySpace = 6f;
    public boolean wordWrapEnabled;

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

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public void setWordWrapEnabled(boolean enabled) {
        wordWrapEnabled = enabled;
    }

    /** Labels are drawn without colour marks, which is what NONE asks for. */
    public void setForm(LegendForm form) {
    }
}
