package workout.homeworkouts.workouttrainer;

// Bootstrap copy of AppFlags.enabled (read by utils/CrashReporter) until the real AppFlags is in the build.
public class AppFlags {
    public static boolean enabled = false;
}
