package workout.homeworkouts.workouttrainer.fragment;

class ChartRefreshRunnable implements Runnable {

    final ChartDataLoadRunnable task;

    ChartRefreshRunnable(ChartDataLoadRunnable chartDataLoadRunnable) {
        this.task = chartDataLoadRunnable;
    }

    @Override
    public void run() {
        // Runs on the UI thread after the chart data is set. It updates the weight texts before
        // the optional callback.
        this.task.fragment.setWeightTexts(this.task.fragment.targetWeight, this.task.fragment.maxWeight, this.task.fragment.minWeight);
        if (this.task.callback != null) {
            this.task.callback.onDataReady();
        }
    }
}
