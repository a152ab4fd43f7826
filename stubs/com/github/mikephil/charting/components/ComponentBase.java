/* Stand-in for the MPAndroidChart library (not served here): only the members this app calls. */
package com.github.mikephil.charting.components;

/** What every chart part has: on/off, text colour and text size (dp). */
public abstract class ComponentBase {
    public boolean enabled = true;
    public int textColor = 0xFF000000;
    public float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextSize(float size) {
        textSize = size;
    }
}
