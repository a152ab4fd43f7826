/* Stand-in for the AndroidPicker wheel picker library (not served here): only the members this app calls. */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {
    /** month and day start at 1. */
    void onDatePicked(int year, int month, int day);
}
