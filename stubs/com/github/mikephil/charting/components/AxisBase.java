// Stand-in for the chart library's axis base (MPAndroidChart, com.github.mikephil.charting.components.AxisBase): style shared by both axes.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public abstract class AxisBase {
    protected boolean enabled = true;
    protected boolean drawAxisLine = true;
    protected boolean drawGridLines = true;
    protected int axisLineColor = 0xFF888888;
    protected float axisLineWidth = 1f;
    protected int gridColor = 0xFFDDDDDD;
    protected int textColor = 0xFF000000;
    protected float textSize = 10f;
    protected Typeface typeface;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    public void setAxisLineWidth(float width) {
        this.axisLineWidth = width;
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setTextSize(float size) {
        // Stores the size as given, unlike MPAndroidChart, which clamps it to between 6 and 24 and
        // converts it from dp to pixels.
        this.textSize = size;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
