package workout.homeworkouts.workouttrainer.fragment;

import com.github.mikephil.charting.data.CombinedData;

import android.util.Log;

import java.util.List;

class ChartDataLoadRunnable implements Runnable {

    final WeightChartFragment fragment;
    final WeightChartFragment.DataCallback callback;
    final List entries;

    ChartDataLoadRunnable(WeightChartFragment weightChartFragment, List list, WeightChartFragment.DataCallback dataCallback) {
        this.fragment = weightChartFragment;
        this.entries = list;
        this.callback = dataCallback;
    }

    @Override
    public void run() {
        try {
            // postInvalidate and runOnUiThread work from any thread. The callback is queued only
            // after setData and setVisibleXRange, so the indices it reads are the ones from this
            // build.
            CombinedData build = this.fragment.buildChart(this.entries);
            this.fragment.chart.setData(build);
            this.fragment.chart.setVisibleXRange(30.0f);
            Log.v("XINDEX", "cycleChartFirstDataXIndex = " + this.fragment.firstIndex + ",cycleChartLastDataXIndex = " + this.fragment.lastIndex);
            this.fragment.chart.postInvalidate();
            this.fragment.hostActivity.runOnUiThread(new ChartRefreshRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
