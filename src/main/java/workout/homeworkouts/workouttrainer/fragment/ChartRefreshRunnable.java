package workout.homeworkouts.workouttrainer.fragment;

import android.util.Log;

import com.github.mikephil.charting.data.CombinedData;

class ChartRefreshRunnable implements Runnable {

    final ChartDataLoadRunnable task;

    ChartRefreshRunnable(ChartDataLoadRunnable chartDataLoadRunnable) {
        this.task = chartDataLoadRunnable;
    }

    @Override
    public void run() {
        // Runs on the UI thread. The chart data is built and set here, so the indices the callback
        // reads are the ones from this build. The weight texts are updated before the callback.
        CombinedData build = this.task.fragment.buildChart(this.task.entries, this.task.time, this.task.records);
        this.task.fragment.chart.setData(build);
        this.task.fragment.chart.setVisibleXRange(30.0f);
        Log.v("XINDEX", "cycleChartFirstDataXIndex = " + this.task.fragment.firstIndex + ",cycleChartLastDataXIndex = " + this.task.fragment.lastIndex);
        this.task.fragment.chart.postInvalidate();
        this.task.fragment.setWeightTexts(this.task.fragment.targetWeight, this.task.fragment.maxWeight, this.task.fragment.minWeight);
        if (this.task.callback != null) {
            this.task.callback.onDataReady();
        }
    }
}
