package workout.homeworkouts.workouttrainer;

import android.content.DialogInterface;
import android.content.Intent;

import workout.homeworkouts.workouttrainer.database.WorkoutDao;
import workout.homeworkouts.workouttrainer.database.WorkoutSessionCache;

/**
 * "Reset progress" confirmed: clears the workout history and the unfinished workout, then opens
 * the main screen afresh.
 */
class RestartMainListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RestartMainListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WorkoutDao.clearAll(activity);
        WorkoutSessionCache.clearAllStorage(activity);
        dialog.dismiss();
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
