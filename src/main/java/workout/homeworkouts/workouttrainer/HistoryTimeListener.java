/*
 * Passes a date picked in DatePickerFragment on to LWHistoryActivity. The chosen time is written
 * to its selectedTime field before reloadData runs, so the reload uses the new date.
 */
package workout.homeworkouts.workouttrainer;

import workout.homeworkouts.workouttrainer.dialog.DatePickerFragment;

class HistoryTimeListener implements DatePickerFragment.OnDateSetListener {
    final LWHistoryActivity activity;

    @Override
    public void onDateSet(long time) {
        LWHistoryActivity lWHistoryActivity = activity;
        lWHistoryActivity.selectedTime = time;
        lWHistoryActivity.reloadData();
    }

    HistoryTimeListener(LWHistoryActivity activity) {
        this.activity = activity;
    }
}
