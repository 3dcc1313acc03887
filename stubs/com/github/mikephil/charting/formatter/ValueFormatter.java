// Stand-in for the chart library's value formatter (MPAndroidChart fork, com.github.mikephil.charting.formatter): turns a value into its label.
package com.github.mikephil.charting.formatter;

public interface ValueFormatter {
    String getFormattedValue(float value);
}
