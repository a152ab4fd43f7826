/* Stand-in for the MPAndroidChart library (not served here): only the members this app calls. */
package com.github.mikephil.charting.components;

/** Text in the chart's bottom-right corner; empty shows nothing. */
public class Description extends ComponentBase {
    public String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }
}
