package workout.homeworkouts.workouttrainer.fragment;

import java.util.List;

import workout.homeworkouts.workouttrainer.database.WeightDao;
import workout.homeworkouts.workouttrainer.model.WeightRecord;

class ChartDataLoadRunnable implements Runnable {

    final WeightChartFragment fragment;
    final WeightChartFragment.DataCallback callback;
    final List entries;
    final long time;
    List<WeightRecord> records;

    ChartDataLoadRunnable(WeightChartFragment weightChartFragment, List list, long time, WeightChartFragment.DataCallback dataCallback) {
        this.fragment = weightChartFragment;
        this.entries = list;
        this.time = time;
        this.callback = dataCallback;
    }

    @Override
    public void run() {
        try {
            // Only the records of the requested year are read here. The chart is built and set on
            // the UI thread, which also draws it.
            this.records = WeightDao.getWeightsBetween(this.fragment.hostActivity, this.fragment.yearStart(this.time), this.fragment.yearEnd(this.time));
            this.fragment.hostActivity.runOnUiThread(new ChartRefreshRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
