package workout.homeworkouts.workouttrainer;

/**
 * Debug switches. All off in a normal build; DebugActivity toggles debugMode.
 */
public class DebugFlags {
    public static boolean isDebug = false;
    public static boolean debugMode = false;
    public static boolean enabled = false;
}
