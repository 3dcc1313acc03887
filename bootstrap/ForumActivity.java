// TEMPORARY bootstrap copy: only the type BaseActivity names, until the real ForumActivity compiles.
// Delete this file when src/main/java/.../ForumActivity.java comes into the build (the duplicate class fails the build).
package workout.homeworkouts.workouttrainer;

public class ForumActivity extends BaseActivity {
}
