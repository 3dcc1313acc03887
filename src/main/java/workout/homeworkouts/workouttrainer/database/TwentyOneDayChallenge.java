/*
 * Tracks a 21-day challenge in shared preferences using two day indices. The current index counts
 * days already completed, and the selected index is the day chosen to be done. advanceChallengeDay
 * moves the current index just past the selected day. resetChallenge zeroes both indices and the
 * started flag together, and getDayLabel turns an index into a localized one-based label.
 */
package workout.homeworkouts.workouttrainer.database;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;

public abstract class TwentyOneDayChallenge {

    public static int getChallengeLength() {
        return 21;
    }

    public static int getCurrentDayIndex(Context context) {
        return Prefs.getIntPref(context, "21_days_challenge_current_day_index", 0);
    }

    public static void setCurrentDayIndex(Context context, int dayIndex) {
        Prefs.putIntPref(context, "21_days_challenge_current_day_index", dayIndex);
    }

    /**
     * One-based number of the selected day, not of the progress index: a selected index of 0 gives
     * day 1.
     */
    public static int getCurrentDay(Context context) {
        return 1 + getSelectedDayIndex(context);
    }

    public static int getMaxDayIndex() {
        return getChallengeLength() - 1;
    }

    public static int clampDayIndex(int dayIndex) {
        if (dayIndex < 0) {
            dayIndex = 0;
        }
        if (dayIndex > getMaxDayIndex()) {
            dayIndex = getMaxDayIndex();
        }
        return dayIndex;
    }

    /**
     * Caps only the upper end, so 25 becomes 20. A negative index is stored unchanged, unlike in
     * clampDayIndex.
     */
    public static void setSelectedDayIndex(Context context, int dayIndex) {
        if (dayIndex >= getChallengeLength()) {
            dayIndex = getMaxDayIndex();
        }
        Prefs.putIntPref(context, "current_selected_day_index", dayIndex);
    }

    public static int getSelectedDayIndex(Context context) {
        return Prefs.getIntPref(context, "current_selected_day_index", 0);
    }

    /**
     * Returns -1 while the current index is 0, the value getDayLabel maps to an empty label.
     */
    public static int getLastCompletedDayIndex(Context context) {
        return getCurrentDayIndex(context) - 1;
    }

    public static int getRemainingDays(Context context) {
        return getChallengeLength() - getCurrentDayIndex(context);
    }

    /**
     * Float math keeps the fraction before rounding: index 10 gives 47.6 and rounds to 48, where
     * integer division would give 47.
     */
    public static int getProgressPercent(Context context) {
        return Math.round(100.0f * getCurrentDayIndex(context) / getChallengeLength());
    }

    public static boolean isChallengeStarted(Context context) {
        return Prefs.getBoolPref(context, "is_21_days_challenge_started", false);
    }

    public static void resetChallenge(Context context) {
        setCurrentDayIndex(context, 0);
        setSelectedDayIndex(context, 0);
        Prefs.putBoolPref(context, "is_21_days_challenge_started", false);
    }

    /**
     * Does nothing unless Prefs.isCurrentType21 holds. Setting the flag again once it is set has
     * no further effect.
     */
    public static void startChallenge(Context context) {
        if (!Prefs.isCurrentType21(context)) {
            return;
        }

        if (!isChallengeStarted(context)) {
            Prefs.putBoolPref(context, "is_21_days_challenge_started", true);
        }
    }

    public static void advanceChallengeDay(Context context) {
        if (!Prefs.isCurrentType21(context)) {
            return;
        }

        int currentDay = getCurrentDayIndex(context);
        int selectedDayIndex = getSelectedDayIndex(context);
        // Progress stops at 21: once the current index reaches the challenge length, nothing more
        // advances.
        if (currentDay >= getChallengeLength()) {
            return;
        }
        // Redoing an earlier day leaves progress untouched. A selected day at or ahead of the
        // current index moves progress to just past it, so current 3 with selected 5 becomes 6.
        if (selectedDayIndex < currentDay) {
            return;
        }

        // The analytics label carries the zero-based selected index.
        setCurrentDayIndex(context, selectedDayIndex + 1);
        AnalyticsUtils.logEvent(context, "ExerciseResultActivity", "完成运动-" + selectedDayIndex);
    }

    public static String getDayLabel(Context context, int dayIndex) {
        // -1 stands for no day and yields an empty label.
        if (dayIndex == -1) {
            return "";
        }

        String label = "";
        try {
            Locale currentLocale = context.getResources().getConfiguration().locale;
            if (TextUtils.equals(currentLocale.getLanguage(), "uk")) {
                int dayNumber = dayIndex + 1;
                // Ukrainian picks dayx1 for day 1 and days 10 to 85, and dayx2 for days 2 to 9.
                // Any other number leaves the label empty.
                if (dayNumber == 1 || (dayNumber >= 10 && dayNumber <= 85)) {
                    label = context.getString(R.string.dayx1, dayNumber + "");
                } else if (dayNumber >= 2 && dayNumber <= 9) {
                    label = context.getString(R.string.dayx2, dayNumber + "");
                }
            } else {
                label = context.getString(R.string.dayx, (dayIndex + 1) + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return label;
    }
}
