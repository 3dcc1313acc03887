/*
 * Converts between kilograms and pounds with fixed multipliers; kgToLb(10) returns about 22.05.
 */
package workout.homeworkouts.workouttrainer.dialog.weightsetdialog;

public class WeightUnits {
    public static double kgToLb(double kg) {
        return kg * 2.2046226218488;
    }

    public static double lbToKg(double lb) {
        return lb * 0.453592369999995;
    }
}
