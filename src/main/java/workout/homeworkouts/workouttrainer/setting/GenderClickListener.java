/*
 * Handles a choice in the gender dialog: the chosen index, 0 for female or 1 for male, is saved as
 * "user_gender", the activity rebuilds and refreshes its rows, and the dialog closes.
 */
package workout.homeworkouts.workouttrainer.setting;

import android.content.DialogInterface;

import workout.homeworkouts.workouttrainer.database.Prefs;

class GenderClickListener implements DialogInterface.OnClickListener {
    final FitActivity activity;

    GenderClickListener(FitActivity fitActivity) {
        this.activity = fitActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Prefs.putIntPref(this.activity, "user_gender", which);
        this.activity.loadItems();
        this.activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
