/* Stand-in for the AndroidPicker wheel picker library (not served here): only the members this app calls. */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionSelectedListener {
    void onOptionSelected(int position, Object item);
}
