/*
 * Click handler that opens the fragment's weight and height dialog. It only does so while the
 * fragment is still attached.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.view.View;

class GoogleFitClickListener implements View.OnClickListener {

    final WeightChartFragment fragment;

    GoogleFitClickListener(WeightChartFragment weightChartFragment) {
        this.fragment = weightChartFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.isAdded()) {
            this.fragment.showWeightHeightDialog();
        }
    }
}
