package workout.homeworkouts.workouttrainer;

import android.content.DialogInterface;
import android.content.Intent;

import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.database.TwentyOneDayChallenge;
import workout.homeworkouts.workouttrainer.database.WorkoutDao;
import workout.homeworkouts.workouttrainer.database.WorkoutSessionCache;

/**
 * "Reset progress" confirmed: clears the workout history, the unfinished workout, the 21-day
 * challenge and the workout, time and calorie totals, then opens the main screen afresh.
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
        TwentyOneDayChallenge.resetChallenge(activity);
        Prefs.putIntPref(activity, "total_workout", 0);
        Prefs.putLongPref(activity, "total_exercise_time", 0L);
        Prefs.putFloatPref(activity, "total_cal", 0.0F);
        dialog.dismiss();
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
