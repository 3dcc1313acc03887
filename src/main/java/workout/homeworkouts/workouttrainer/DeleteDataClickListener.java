package workout.homeworkouts.workouttrainer;

import android.content.DialogInterface;

import workout.homeworkouts.workouttrainer.database.WorkoutDao;
import workout.homeworkouts.workouttrainer.database.WorkoutSessionCache;

/**
 * Debug "Delete all data": a pick in the list empties the workout history and the unfinished
 * workout.
 */
class DeleteDataClickListener implements DialogInterface.OnClickListener {
    final DebugActivity activity;

    DeleteDataClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WorkoutDao.clearAll(activity);
        WorkoutSessionCache.clearAllStorage(activity);
        dialog.dismiss();
        activity.refreshList();
    }
}
