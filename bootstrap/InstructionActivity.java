// TEMPORARY bootstrap copy: only the member the workout sheet needs, until InstructionActivity compiles.
// Delete this file when src/main/java/.../InstructionActivity.java comes into the build (the duplicate class fails the build).
package workout.homeworkouts.workouttrainer;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import workout.homeworkouts.workouttrainer.model.Workout;

public class InstructionActivity extends AppCompatActivity {

    public static void start(Context context, Workout workout) {
        context.startActivity(new Intent(context, InstructionActivity.class));
    }
}
