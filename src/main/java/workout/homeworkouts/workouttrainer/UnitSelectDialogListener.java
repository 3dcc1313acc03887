/*
 * Handles a pick in the height unit dialog, then dismisses it and refreshes the height label.
 */
package workout.homeworkouts.workouttrainer;

import android.content.DialogInterface;

import workout.homeworkouts.workouttrainer.database.Prefs;

class UnitSelectDialogListener
        implements DialogInterface.OnClickListener {
    final UnitActivity activity;

    UnitSelectDialogListener(UnitActivity unitactivity) {
        activity = unitactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // List index 0 is stored as unit 0 but index 1 is stored as unit 3, so stored values are
        // not list positions; any other index stores nothing.
        if (i == 0) {
            Prefs.setHeightUnit(activity, i);
        } else if (i == 1) {
            Prefs.setHeightUnit(activity, 3);
        }
        dialoginterface.dismiss();
        activity.heightText.setText(activity.getHeightUnitLabel());
    }
}
