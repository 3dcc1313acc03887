// TEMPORARY bootstrap copy: only the type the drawer opens, until the real SettingActivity compiles.
// Delete this file when src/main/java/.../SettingActivity.java comes into the build (the duplicate class fails the build).
package workout.homeworkouts.workouttrainer;

import androidx.appcompat.app.AppCompatActivity;

public class SettingActivity extends AppCompatActivity {
}
