/*
 * Converts lengths and weights by dividing by a factor chosen by a unit code, splits an inch total
 * into feet and inches, and formats decimals.
 */
package workout.homeworkouts.workouttrainer.utils;

import java.math.BigDecimal;

public class UnitConverter {

    public static int toFeet(double inchTotal) {
        return (int) (inchTotal / 12);
    }

    public static double remainingInches(double inchTotal) {
        return (new BigDecimal(inchTotal % 12)).setScale(1, BigDecimal.ROUND_HALF_EVEN)
                .doubleValue();
    }

    public static androidx.core.util.Pair<Integer, Double> toFeetAndInches(double inchesTotal) {
        int feet = toFeet(inchesTotal);
        double inches = remainingInches(inchesTotal);
        // Rounding can reach 12: 71.97 inches gives 5 feet and 11.97, rounded to 12.0, so this
        // carries to 6 feet 0.0 inches.
        if (inches >= 12) {
            feet++;
            inches -= 12;
        }
        return new androidx.core.util.Pair<>(feet, inches);
    }

    /**
     * Codes 1 and 3 divide by 2.54, 2 divides by 100, 0 returns the input, and any other code
     * gives 0; e.g. 180 with code 1 is about 70.87.
     */
    public static double convertLength(double length, int targetUnit) {
        switch (targetUnit) {
            case 1:
                length = length / 2.54;
                break;
            case 0:
                length = length;
                break;
            case 2:
                length = length / 100;
                break;
            case 3:
                length = length / 2.54;
                break;
            default:
                length = 0;
        }

        return length;
    }


    public static double convertWeight(double weight, int targetUnit) {
        switch (targetUnit) {
            case 1:
                weight = weight / 2.2046226218488;
                break;
            case 0:
                weight = weight;
                break;
            default:
                weight = 0;
        }

        return weight;
    }

    /**
     * Rounds half up to i places after building the BigDecimal from the double's exact binary
     * value; formatDecimal(1, 2.25) gives 2.3.
     */
    public static String formatDecimal(int i, double j) {
        return (new BigDecimal(j)).setScale(i, BigDecimal.ROUND_HALF_UP).toString();
    }
}
