// TEMPORARY bootstrap copy: only the member the data layer needs, until the real BaseApp compiles.
// Delete this file when src/main/java/.../BaseApp.java comes into the build (the duplicate class fails the build).
package workout.homeworkouts.workouttrainer;

import android.app.Application;

import workout.homeworkouts.workouttrainer.database.WorkoutSessionCache;

public abstract class BaseApp extends Application {
    public static WorkoutSessionCache appSettings;
}
