/* Stand-in for the RangeSeekBar library (not served here): only the members this app calls. */
package com.jaygoo.widget;

/** One thumb of a {@link RangeSeekBar}: holds its value. */
public class SeekBar {
    float progress;

    public float getProgress() {
        return progress;
    }
}
