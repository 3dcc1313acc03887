// TEMPORARY bootstrap copy of AppFlags (the exit dialog reads its flag), until the top-level AppFlags.java comes into the build.
// Delete this file when src/main/java/.../AppFlags.java comes into the build (the duplicate class fails the build).
package workout.homeworkouts.workouttrainer;

public class AppFlags {
    public static boolean enabled = false;
}
