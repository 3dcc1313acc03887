/*
 * Lets the weight chart page through time a year at a time as the user scrolls. Scrolling past the
 * end moves the shared selectedTime forward a year and reloads. Scrolling past the start moves it
 * back and reloads. Each reload is handed a callback that repositions the chart once the new data
 * is set.
 */
package workout.homeworkouts.workouttrainer.fragment;

import com.github.mikephil.charting.listener.OnChartScrollListener;

class ChartGestureListener implements OnChartScrollListener {

    final WeightChartFragment fragment;

    ChartGestureListener(WeightChartFragment weightChartFragment) {
        this.fragment = weightChartFragment;
    }

    @Override
    public void onScrolledPastEnd() {
        if (this.fragment.isAdded()) {
            // selectedTime is updated before loadData, so the reload and later scroll events work
            // from the new year.
            this.fragment.selectedTime = this.fragment.nextYearStart(this.fragment.selectedTime);
            this.fragment.loadData(this.fragment.selectedTime, new ChartPrevCallback(this));
        }
    }

    @Override
    public void onBeforeFirstData() {
    }

    @Override
    public void onAfterFirstData() {
    }

    @Override
    public void onScrolledPastStart() {
        if (this.fragment.isAdded()) {
            // Going back lands on the last month of the previous year rather than its start, so
            // the view stays next to where the user left.
            this.fragment.selectedTime = this.fragment.lastMonthOfPreviousYear(this.fragment.selectedTime);
            this.fragment.loadData(this.fragment.selectedTime, new ChartNextCallback(this));
        }
    }
}
