// Stand-in for the chart library's x axis (MPAndroidChart fork, com.github.mikephil.charting.components.XAxis): labels, month marks and the highlighted day.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class XAxis extends AxisBase {
    public enum XAxisPosition {BOTTOM, BOTH_SIDED}

    final List<XAxisLabelLine> labelLines = new ArrayList<>();
    private List<String> values = new ArrayList<>();
    private XAxisPosition position = XAxisPosition.BOTTOM;
    private int labelsToSkip;
    private int labelLineColor;
    private String title = "";
    int highlightIndex = -1;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /**
     * Negative counts are kept as given here; MPAndroidChart clamps them to zero.
     */
    public void setLabelsToSkip(int count) {
        this.labelsToSkip = count;
    }

    public void setLabelLineColor(int color) {
        this.labelLineColor = color;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void addLabelLine(XAxisLabelLine line) {
        labelLines.add(line);
    }

    public void removeAllLabelLines() {
        labelLines.clear();
    }

    public void setHighlightIndex(int index) {
        this.highlightIndex = index;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }
}
