// TEMPORARY bootstrap copy: only the member the exit dialog needs, until ExerciseActivity compiles.
// Delete this file when src/main/java/.../ExerciseActivity.java comes into the build (the duplicate class fails the build).
package workout.homeworkouts.workouttrainer;

import androidx.appcompat.app.AppCompatActivity;

public class ExerciseActivity extends AppCompatActivity {

    public void returnToMain(int index) {
        finish();
    }
}
