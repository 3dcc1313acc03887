// TEMPORARY bootstrap copy: only the type BaseActivity names, until the real MainActivity compiles.
// Delete this file when src/main/java/.../MainActivity.java comes into the build (the duplicate class fails the build).
package workout.homeworkouts.workouttrainer;

public class MainActivity extends BaseActivity {
}
