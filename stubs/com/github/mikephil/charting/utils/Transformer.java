// Stand-in for the chart library's transformer (MPAndroidChart, com.github.mikephil.charting.utils.Transformer): x index to pixel.
package com.github.mikephil.charting.utils;

import com.github.mikephil.charting.charts.CombinedChart;

public class Transformer {
    private final CombinedChart chart;

    public Transformer(CombinedChart chart) {
        this.chart = chart;
    }

    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i < pts.length; i += 2) {
            pts[i] = (pts[i] - chart.getLowestVisibleX()) * chart.getPixelsPerIndex();
        }
    }
}
