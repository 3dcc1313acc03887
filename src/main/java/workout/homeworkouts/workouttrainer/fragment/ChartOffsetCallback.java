/*
 * Centres the weight chart after a load. Each target index has 15 subtracted, which is half of the
 * 30-unit visible range that ChartRefreshRunnable sets just before this callback runs.
 */
package workout.homeworkouts.workouttrainer.fragment;

class ChartOffsetCallback implements WeightChartFragment.DataCallback {

    final WeightChartFragment fragment;

    ChartOffsetCallback(WeightChartFragment weightChartFragment) {
        this.fragment = weightChartFragment;
    }

    @Override
    public void onDataReady() {
        try {
            // A nonzero selectedIndex takes priority; if it is zero, the chart falls back to the
            // index of the current month computed from the system clock.
            if (this.fragment.selectedIndex != 0) {
                this.fragment.chart.moveViewToX((float) (this.fragment.selectedIndex - 15));
            } else if (this.fragment.firstIndex != -1) {
                this.fragment.chart.moveViewToX((float) (this.fragment.lastIndex - 15));
            } else {
                this.fragment.chart.moveViewToX((float) (this.fragment.monthIndex(System.currentTimeMillis()) - 15));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
