// Stand-in for the chart library's combined data (MPAndroidChart, com.github.mikephil.charting.data.CombinedData): x labels and the line data.
package com.github.mikephil.charting.data;

import java.util.List;

public class CombinedData {
    private final List<String> xVals;
    private LineData lineData;

    public CombinedData(List<String> xVals) {
        this.xVals = xVals;
    }

    public void setData(LineData data) {
        this.lineData = data;
    }

    public LineData getLineData() {
        return lineData;
    }

    public int getXValCount() {
        return xVals == null ? 0 : xVals.size();
    }
}
