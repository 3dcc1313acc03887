/*
 * Handles a pick in the weight unit dialog: indexes 0 and 1 are saved as the weight unit, and any
 * other index leaves it unchanged. The dialog is then closed and the weight label refreshed.
 */
package workout.homeworkouts.workouttrainer;

import android.content.DialogInterface;

import workout.homeworkouts.workouttrainer.database.Prefs;

class UnitChoiceDialogListener implements DialogInterface.OnClickListener {
    final UnitActivity activity;

    UnitChoiceDialogListener(UnitActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0 || which == 1) {
            Prefs.setWeightUnit(activity, which);
        }
        dialog.dismiss();
        activity.weightText.setText(
                activity.getWeightUnitLabel()
        );
    }
}
