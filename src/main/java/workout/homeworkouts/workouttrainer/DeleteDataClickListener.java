package workout.homeworkouts.workouttrainer;

import android.content.DialogInterface;

/**
 * Debug "Delete all data": a pick in the list wipes both preference files, the recipe prefs and
 * the workout data through DebugActivity.deleteAllData.
 */
class DeleteDataClickListener implements DialogInterface.OnClickListener {
    final DebugActivity activity;

    DeleteDataClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteAllData();
        dialog.dismiss();
        activity.refreshList();
    }
}
