/*
 * Holds one global mutable boolean switch that starts false.
 */
package workout.homeworkouts.workouttrainer;

public class AppFlags {

    public static boolean enabled = false;
}
