// TEMPORARY bootstrap copy: only the members the exit dialog and the rest/exercise fragments need, until ExerciseActivity compiles.
// Delete this file when src/main/java/.../ExerciseActivity.java comes into the build (the duplicate class fails the build).
package workout.homeworkouts.workouttrainer;

import androidx.appcompat.app.AppCompatActivity;

public class ExerciseActivity extends AppCompatActivity {

    public void returnToMain(int index) {
        finish();
    }

    public void pauseWorkout(boolean record) {
    }
}
