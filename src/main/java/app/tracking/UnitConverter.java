/*
 * Converts weights between kilograms and pounds, splits an inch height into feet and inches,
 * scales values by a unit code and formats decimals with BigDecimal. The static methods share no
 * state, and each switch returns 0 for an unknown unit code.
 */
package app.tracking;

import android.util.Pair;

import java.math.BigDecimal;

public class UnitConverter {

    /**
     * 将体重转换成千克
     * @param weight 原始体重
     * @param unit 原始单位
     * @return 体重(千克)
     */
    public static double toKilograms(double weight, int unit) {
        // Unit 1 divides by 2.2046226218488, so 154.32 becomes about 70.0; unit 0 returns the
        // value unchanged.
        double out;
        switch (unit) {
            case 0: //KG
                out = weight;
                break;
            case 1: // LB
                out = weight / 2.2046226218488;
                break;
            default:
                out = 0f;
                break;
        }
        return out;
    }

    public static double toPounds(double weight, int unit) {
        // The input is taken as kilograms: unit 1 multiplies, so 70 becomes about 154.32, and unit
        // 0 returns the value unchanged.
        double out;
        switch (unit) {
            case 0: //KG
                out = weight;
                break;
            case 1: // LB
                out = 2.2046226218488 * weight;
                break;
            default:
                out = 0f;
                break;
        }
        return out;
    }

    /**
     * 英寸转成英尺和英寸
     * @param height 身高，英寸为单位
     * @return Pair，第一个为英尺，第二个为英寸
     */
    public static Pair<Integer, Double> toFeetAndInches(double height){

        // Inches are rounded to one decimal before the check. So 71.96 gives 5 feet and 11.96,
        // which rounds to 12.0 and carries to 6 feet 0.0 inches.
        int feet = wholeFeet(height);
        double inches = remainderInches(height);
        if (Double.compare(inches, 12) >= 0) {
            feet++;
            inches -= 12;
        }
        return new Pair<Integer, Double>(feet, inches);
    }

    private static int wholeFeet(double height) {
        return (int) (height / 12.0);
    }

    private static double remainderInches(double height) {
        // new BigDecimal(double) keeps the double's exact binary value, and HALF_EVEN then rounds
        // it to one decimal.
        BigDecimal d = new BigDecimal(height % 12.0);
        d = d.setScale(1, BigDecimal.ROUND_HALF_EVEN);
        return d.doubleValue();
    }

    public static double convertFromUnit(double value, int unit) {
        // Codes 1 and 3 share the divisor 2.541296060991105, and code 2 divides by 100.
        // convertToUnit multiplies by the same factors, so 254.1296 with code 1 gives about 100.
        double out;
        switch (unit) {
            case 0:
                out = value;
                break;
            case 1:
                out = value / 2.541296060991105;
                break;
            case 2:
                out = value / 100.0;
                break;
            case 3:
                out = value / 2.541296060991105;
                break;
            default:
                out = 0f;
                break;
        }
        return out;
    }

    public static double convertToUnit(double value, int unit) {
        double out;
        switch (unit) {
            case 0:
                out = value;
                break;
            case 1:
                out = value * 2.541296060991105;
                break;
            case 2:
                out = value * 100;
                break;
            case 3:
                out = value * 2.541296060991105;
                break;
            default:
                out = 0f;
                break;
        }
        return out;
    }

    public static String formatDecimal(int point, double value) {
        // Rounds half up to point decimals on the exact binary value of the double, so (1, 2.25)
        // gives "2.3".
        BigDecimal d = new BigDecimal(value);
        d = d.setScale(point, BigDecimal.ROUND_HALF_UP);
        return d.toString();
    }
}
