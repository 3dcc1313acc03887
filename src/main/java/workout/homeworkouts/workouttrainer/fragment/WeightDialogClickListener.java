package workout.homeworkouts.workouttrainer.fragment;

import android.view.View;

import workout.homeworkouts.workouttrainer.dialog.weightsetdialog.WeightInputDialog;
import workout.homeworkouts.workouttrainer.widgets.DebouncedClickListener;

class WeightDialogClickListener extends DebouncedClickListener {

    final WeightChartFragment fragment;

    WeightDialogClickListener(WeightChartFragment weightChartFragment) {
        this.fragment = weightChartFragment;
    }

    @Override
    public void onSafeClick(View v) {
        // Opens the weight input dialog with the chart fragment as its listener. Does nothing
        // while fragment.isAdded() is false.
        if (!this.fragment.isAdded()) {
            return;
        }
        new WeightInputDialog(this.fragment.getActivity(), true, this.fragment).show();
    }
}
