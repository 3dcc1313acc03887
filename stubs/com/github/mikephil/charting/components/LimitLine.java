// Stand-in for the chart library's limit line (MPAndroidChart, com.github.mikephil.charting.components.LimitLine): a horizontal line at a value.
package com.github.mikephil.charting.components;

public class LimitLine {
    private final float limit;
    int lineColor = 0xFF000000;
    float lineWidth = 1f;
    private boolean dashed;

    public LimitLine(float limit) {
        this.limit = limit;
    }

    public float getLimit() {
        return limit;
    }

    public void enableDashedLine() {
        dashed = true;
    }

    public void setLineColor(int color) {
        this.lineColor = color;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public int getLineColor() {
        return lineColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
