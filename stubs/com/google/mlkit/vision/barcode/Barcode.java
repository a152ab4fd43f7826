/*
 * Stand-in for ML Kit's Barcode (its detector is a native Android library no desktop JVM loads):
 * only the members this app calls. The codes are read with zxing.
 */
package com.google.mlkit.vision.barcode;

/** One code found in a camera frame. */
public class Barcode {
    /** Look for codes of every format. */
    public static final int FORMAT_ALL_FORMATS = 0;

    private final String displayValue;

    public Barcode(String displayValue) {
        this.displayValue = displayValue;
    }

    /** The code's content as text. */
    public String getDisplayValue() {
        return displayValue;
    }
}
