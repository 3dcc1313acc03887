/*
 * Repositions the weight chart after a reload that follows scrolling past the chart's end. The
 * chosen index is scrolled to and then recorded through updateScrollState. The value passed to
 * updateScrollState is the same one just scrolled to, so the two stay in step.
 */
package workout.homeworkouts.workouttrainer.fragment;

class ChartPrevCallback implements WeightChartFragment.DataCallback {

    final ChartGestureListener owner;

    ChartPrevCallback(ChartGestureListener chartGestureListener) {
        this.owner = chartGestureListener;
    }

    @Override
    public void onDataReady() {
        // Scrolls to firstIndex, or to 0 when firstIndex is -1, and only while fragment.isAdded() is
        // true.
        if (this.owner.fragment.isAdded()) {
            int scrollTo;
            if (this.owner.fragment.firstIndex != -1) {
                this.owner.fragment.scrollToIndex(this.owner.fragment.firstIndex);
                scrollTo = this.owner.fragment.firstIndex;
            } else {
                this.owner.fragment.scrollToIndex(0);
                scrollTo = 0;
            }
            this.owner.fragment.updateScrollState(scrollTo);
        }
    }
}
