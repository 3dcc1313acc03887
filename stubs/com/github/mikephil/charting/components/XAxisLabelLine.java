// Stand-in for the chart fork's x-axis label line (MPAndroidChart fork): a labelled vertical mark at an x index.
package com.github.mikephil.charting.components;

public class XAxisLabelLine {
    final int xIndex;
    String label = "";
    int textColor = 0xFF000000;
    int lineColor = 0xFF000000;

    public XAxisLabelLine(int xIndex) {
        this.xIndex = xIndex;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setLineColor(int color) {
        this.lineColor = color;
    }
}
