// Stand-in for the chart library's legend (MPAndroidChart, com.github.mikephil.charting.components.Legend).
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
