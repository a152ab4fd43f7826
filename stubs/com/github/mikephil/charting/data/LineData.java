/* Stand-in for the MPAndroidChart library (not served here): only the members this app calls. */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The data sets one LineChart draws. */
public class LineData {
    final List<LineDataSet> dataSets = new ArrayList<>();

    public void addDataSet(LineDataSet dataSet) {
        dataSets.add(dataSet);
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }
}
