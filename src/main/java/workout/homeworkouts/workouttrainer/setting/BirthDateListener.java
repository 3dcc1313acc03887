/*
 * Receives the date chosen in the birth date picker, stores it in milliseconds under
 * "user_birth_date", then has the activity rebuild its rows and refresh the list so the shown year
 * changes.
 */
package workout.homeworkouts.workouttrainer.setting;

import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.dialog.DatePickerFragment;

class BirthDateListener implements DatePickerFragment.OnDateSetListener {
    final FitActivity activity;

    BirthDateListener(FitActivity fitActivity) {
        this.activity = fitActivity;
    }

    @Override
    public void onDateSet(long timeMillis) {
        Prefs.putLongPref(this.activity, "user_birth_date", Long.valueOf(timeMillis));
        this.activity.loadItems();
        this.activity.adapter.notifyDataSetChanged();
    }
}
