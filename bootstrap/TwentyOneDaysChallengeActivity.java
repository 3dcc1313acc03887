// TEMPORARY bootstrap copy: only the member the workout sheet needs, until the 21-day challenge screen is written.
// Delete this file when src/main/java/.../TwentyOneDaysChallengeActivity.java comes into the build (the duplicate class fails the build).
package workout.homeworkouts.workouttrainer;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class TwentyOneDaysChallengeActivity extends AppCompatActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, TwentyOneDaysChallengeActivity.class));
    }
}
