package workout.homeworkouts.workouttrainer.database;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import workout.homeworkouts.workouttrainer.model.WorkoutHistory;

/**
 * The user's workout history, held in memory; MainActivity reloads it off the main thread.
 */
public class UserData {
    private static volatile List<WorkoutHistory> histories = new ArrayList<>();

    public static void reload(Context context) {
        histories = WorkoutDao.getWorkouts(context, false);
    }
}
