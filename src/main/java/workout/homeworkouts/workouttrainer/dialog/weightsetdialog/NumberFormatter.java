/*
 * Rounds a numeric string half-up to two decimal places and returns it in plain notation: "72.345"
 * gives "72.35", and "70" gives "70.00", or "70" when trailing zeros are stripped. Blank or
 * unparsable input gives an empty string.
 */
package workout.homeworkouts.workouttrainer.dialog.weightsetdialog;

import java.math.BigDecimal;

public class NumberFormatter {
    public static String formatDecimal(String number) {
        return formatDecimal(number, false);
    }

    public static String formatDecimal(String number, boolean stripTrailingZero) {
        number = number.trim();
        if (number.length() == 0) {
            return "";
        }
        try {
            BigDecimal dec = new BigDecimal(number).setScale(2,
                    BigDecimal.ROUND_HALF_UP);
            if (stripTrailingZero) {
                return dec.stripTrailingZeros().toPlainString();
            } else {
                return dec.toPlainString();
            }
        } catch (Exception e) {
            return "";
        }
    }
}
