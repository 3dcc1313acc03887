/*
 * When run, has the ConnectivityChecker singleton speak the doneVoice text held in the session
 * cache for the result activity. It then lets a new ReminderDialog decide whether to show itself,
 * with no callback.
 */
package workout.homeworkouts.workouttrainer;

import lib.speech.engine.helper.ConnectivityChecker;
import workout.homeworkouts.workouttrainer.database.WorkoutSessionCache;
import workout.homeworkouts.workouttrainer.dialog.ReminderDialog;

class ExerciseResultAdRunnable implements Runnable {

    final ExerciseResultActivity activity;

    ExerciseResultAdRunnable(ExerciseResultActivity exerciseresultactivity) {
        activity = exerciseresultactivity;
    }

    @Override
    public void run() {
        // 获取播放器实例
        ConnectivityChecker temp =
                ConnectivityChecker.getInstance();
        ExerciseResultActivity exerciseresultactivity = activity;
        temp.speak(
                exerciseresultactivity,
                WorkoutSessionCache.getInstance(exerciseresultactivity).doneVoice,
                false
        );
        // 显示提醒对话框
        (new ReminderDialog()).showIfNeeded(activity, null);
    }
}
