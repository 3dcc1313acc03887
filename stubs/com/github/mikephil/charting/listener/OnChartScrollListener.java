// Stand-in for the chart fork's scroll listener (MPAndroidChart fork, com.github.mikephil.charting.listener): told when the chart is scrolled past either end.
package com.github.mikephil.charting.listener;

public interface OnChartScrollListener {
    void onScrolledPastEnd();

    void onBeforeFirstData();

    void onAfterFirstData();

    void onScrolledPastStart();
}
