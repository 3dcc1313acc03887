package workout.homeworkouts.workouttrainer;

import java.util.ArrayList;

import workoutlib.data.model.vo.Exercise;

/**
 * Reads the whole exercise library off the UI thread and hands the sorted list to the screen's
 * handler.
 */
class LoadTask implements Runnable {
    final AllExerciseActivity activity;

    LoadTask(AllExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList<Exercise> list = AllExerciseActivity.getAllExercises(activity);
        activity.handler.obtainMessage(0, list).sendToTarget();
    }
}
