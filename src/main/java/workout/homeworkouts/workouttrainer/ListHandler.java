package workout.homeworkouts.workouttrainer;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import workoutlib.data.model.vo.Exercise;

/**
 * Puts the loaded exercises into the shared list on the UI thread and rebuilds the list view.
 */
class ListHandler extends Handler {
    final AllExerciseActivity activity;

    ListHandler(AllExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && msg.obj != null) {
            AllExerciseActivity.exercises.clear();
            AllExerciseActivity.exercises.addAll((List<Exercise>) msg.obj);
            activity.setupList();
        }
    }
}
