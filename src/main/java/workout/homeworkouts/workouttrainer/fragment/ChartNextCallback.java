/*
 * Repositions the weight chart after a reload that follows scrolling past the chart's start. The
 * same index it scrolls to is then passed to updateScrollState.
 */
package workout.homeworkouts.workouttrainer.fragment;

class ChartNextCallback implements WeightChartFragment.DataCallback {

    final ChartGestureListener owner;

    ChartNextCallback(ChartGestureListener chartGestureListener) {
        this.owner = chartGestureListener;
    }

    @Override
    public void onDataReady() {
        int scrollTo;
        // lastIndex is -1 when the loaded data has no last entry; the fixed index 400 is used
        // instead.
        if (this.owner.fragment.lastIndex != -1) {
            this.owner.fragment.scrollToIndex(this.owner.fragment.lastIndex);
            scrollTo = this.owner.fragment.lastIndex;
        } else {
            this.owner.fragment.scrollToIndex(400);
            scrollTo = 400;
        }
        this.owner.fragment.updateScrollState(scrollTo);
    }
}
