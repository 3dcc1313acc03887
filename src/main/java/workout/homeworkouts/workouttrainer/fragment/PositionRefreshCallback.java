/*
 * When the weight chart data is ready, scrolls to firstIndex and passes that index to
 * updateScrollState.
 */
package workout.homeworkouts.workouttrainer.fragment;

/**
 * 位置刷新回调
 */

class PositionRefreshCallback implements WeightChartFragment.DataCallback {


    final  WeightChartFragment owner;
    PositionRefreshCallback(WeightChartFragment weightChartFragment) {
        owner = weightChartFragment;
    }

    @Override
    public void onDataReady() {

        int newVisibleCount = 0;
        // Does nothing once the fragment is detached.
        if (!owner.isAdded()){
            return;
        }

        // For example, firstIndex 5 scrolls to 5 and reports 5, while -1 scrolls to 0 and reports
        // 0.
        if (owner.firstIndex != -1) {
            owner.scrollToIndex(owner.firstIndex);
            newVisibleCount = owner.firstIndex;
        } else {
            owner.scrollToIndex(0);
        }

        owner.updateScrollState(newVisibleCount);
    }
}
