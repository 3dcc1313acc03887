// Stand-in for the chart library's y axis (MPAndroidChart fork, com.github.mikephil.charting.components.YAxis): value range, limit lines and label style.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class YAxis extends AxisBase {
    public enum AxisDependency {LEFT}

    public enum YAxisLabelPosition {OUTSIDE_CHART}

    float axisMax = 100f;
    float axisMin = 0f;
    final List<LimitLine> limitLines = new ArrayList<>();
    ValueFormatter valueFormatter;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private boolean startAtZero = true;
    private int labelCount = 6;
    private float xOffset;
    private float gridLineWidth = 1f;
    private boolean drawLimitLinesBehindData;

    public void setAxisMaxValue(float max) {
        this.axisMax = max;
    }

    public void setAxisMinValue(float min) {
        this.axisMin = min;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public void setLabelCount(int count) {
        // Stores the count as given, unlike MPAndroidChart, which clamps it to between 2 and 25.
        this.labelCount = count;
    }

    public void setXOffset(float offset) {
        // Stores the offset as given, unlike MPAndroidChart, which converts it from dp to pixels.
        this.xOffset = offset;
    }

    public void setGridLineWidth(float width) {
        this.gridLineWidth = width;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        this.drawLimitLinesBehindData = enabled;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public float getAxisMax() {
        return axisMax;
    }

    public float getAxisMin() {
        return axisMin;
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }
}
