// Stand-in for the chart library's viewport handler (MPAndroidChart, com.github.mikephil.charting.utils.ViewPortHandler): moves the visible window.
package com.github.mikephil.charting.utils;

import android.view.View;

import com.github.mikephil.charting.charts.CombinedChart;

public class ViewPortHandler {

    /**
     * Centres the visible window on the pixel position pts[0] of the given chart.
     */
    public void centerViewPort(float[] pts, View view) {
        if (view instanceof CombinedChart) {
            CombinedChart chart = (CombinedChart) view;
            float index = chart.getLowestVisibleX() + pts[0] / chart.getPixelsPerIndex();
            chart.moveViewToX(index - chart.getVisibleXRange() / 2f);
        }
    }
}
