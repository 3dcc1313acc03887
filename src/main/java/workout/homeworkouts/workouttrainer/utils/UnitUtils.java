/*
 * Formats a double to a fixed number of decimals and converts a weight by unit code.
 */
package workout.homeworkouts.workouttrainer.utils;

import java.math.BigDecimal;

public class UnitUtils {

    public static String formatDecimal(int precision, double value) {
        // new BigDecimal(double) keeps the exact binary value, so formatDecimal(2, 2.675) gives
        // "2.67" even with half-up rounding.
        BigDecimal bg = new BigDecimal(value);
        return bg.setScale(precision,BigDecimal.ROUND_HALF_UP).toString();
    }

    public static double convertWeight(double weight, int unit) {
        double result;
        switch (unit) {
            case 0:
                result = weight;
                break;
            // Unit 1 divides by the factor, so 22.046226218488 becomes about 10. Any unit other
            // than 0 or 1 returns 0.
            case 1:
                result = weight / 2.2046226218488;
                break;
            default:
                result = 0;
        }
        return result;
    }
}
