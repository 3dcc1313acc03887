/*
 * Estimates workout calories from elapsed time. getDailyCalories reads the stored weight and birth
 * date and calls estimateCaloriesByAge. That method uses an age- and gender-based formula when
 * both values are positive; otherwise it falls back to estimateTimedCalories, assuming one rep per
 * 1.5 seconds. Results are clamped at zero and rounded to one decimal before the final
 * whole-number rounding.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;

import java.math.BigDecimal;
import java.util.Calendar;

import workout.homeworkouts.workouttrainer.database.Prefs;

public class CalorieCalculator {
    private static int activityFactor = 13;

    /**
     * The result comes from reps, gender and weight. Example: 40 reps, gender 1, 70 kg. 4160/60
     * gives 69, times 1.15 is 79.35, minus 14 and divided by 3 is 21.78, rounded to 21.8, times
     * 0.8 is 17.44.
     */
    private static float estimateTimedCalories(Context context, double sec, double weight, int reps) {
        // A missing gender preference counts as 1, the branch without the 186/200 reduction.
        int gender = Prefs.getIntPref(context, "user_gender", 1);
        double minutes = sec / 60.0;
        double repMinutes = reps / 16;
        if (repMinutes != 0.0) {
            int compare = minutes < repMinutes ? -1 : minutes == repMinutes ? 0 : 1;
        }

        double calories;
        if (gender == 1) {
            // whole-number division before the factor is applied
            double base = reps * activityFactor * 8 / 60;
            calories = base * 1.15;
        } else {
            double base = reps * activityFactor * 8 / 60;
            calories = base * 1.15 * 186.0 / 200.0;
        }

        double result = new BigDecimal((calories - 0.2 * weight) / 3.0).setScale(1, BigDecimal.ROUND_HALF_EVEN).floatValue();
        result *= 0.8;
        // A result that goes negative, such as few reps with a high weight, is returned as 0.
        return (float) result < 0.0f ? 0.0f : (float) result;
    }

    /**
     * If the age works out to 0 (birth year equals the current year), no formula branch runs and
     * the result is 0.
     */
    private static float estimateCaloriesByAge(Context context, double sec, double weight, long date) {
        if (hasProfileData(context)) {
            int gender = Prefs.getIntPref(context, "user_gender", 1);
            int age = getAgeInYears(date);
            double kcalPerMin = 0.0;
            double time = sec / 60.0;
            if (age > 0) {
                double ageValue;
                if (gender == 1) {
                    ageValue = age;
                    kcalPerMin = (220.0 - 0.69d * ageValue) * 0.6309d;
                    // Multiplying by the minutes makes this the total for the whole duration, not
                    // a per-minute rate.
                    kcalPerMin = ((0.2017d * ageValue - 0.19036d * weight + kcalPerMin) - 55.0969d) * time / 4.184d;
                } else {
                    ageValue = age;
                    kcalPerMin = (220.0 - 0.69 * ageValue) * 0.4472d;
                    kcalPerMin = ((kcalPerMin + (0.074d * ageValue - 0.19036d * weight)) - 20.4022d) * time / 4.184d;
                }
            }

            // The formula total is scaled by 1.6, clamped at zero, and rounded half-even to one
            // decimal.
            double multiplier = 2.0 * 0.8;
            double result = kcalPerMin * multiplier;
            if (Double.compare(result, 0.0) < 0) {
                result = 0.0;
            }

            return new BigDecimal(result).setScale(1, BigDecimal.ROUND_HALF_EVEN).floatValue();
        } else {
            // Fallback when profile data is missing: one rep per 1.5 seconds, so 60 seconds gives
            // 40 reps.
            int reps = (int) (sec / 1.5);
            return estimateTimedCalories(context, sec, weight, reps);
        }
    }

    private static int getAgeInYears(long date) {
        if (date != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date);
            // Field 1 is Calendar.YEAR. Only years are subtracted, so a birthday later this year
            // already counts as a full year.
            int birthYear = calendar.get(1);
            calendar.setTimeInMillis(System.currentTimeMillis());
            return calendar.get(1) - birthYear;
        } else {
            return 0;
        }
    }

    public static int getDailyCalories(Context context, double time) {
        // time is in milliseconds. The float estimate is rounded to the nearest int by Math.round.
        double sec = time / 1000.0;
        double weight = Prefs.getLastInputWeight(context);
        long date = Prefs.getLongPref(context, "user_birth_date", 0L);
        float calories = estimateCaloriesByAge(context, sec, weight, date);
        return Math.round(calories);
    }

    private static boolean hasProfileData(Context context) {
        double weight = Prefs.getLastInputWeight(context);
        long date = Prefs.getLongPref(context, "user_birth_date", 0L);
        // Both values must be positive; the 0 default for the birth date means it was never set.
        return date > 0 && weight > 0;
    }
}
