// Stand-in for the report library's string table: the app's result header strings.
package lib.workout.report.app;

import workout.homeworkouts.workouttrainer.R;

public final class StringRes {
    public static final int rp_exercise = R.string.rp_exercise;
    public static final int rp_exercises = R.string.rp_exercises;
    public static final int rp_kcal = R.string.rp_kcal;
    public static final int rp_calorie = R.string.rp_calorie;
    public static final int rp_cal_hint = R.string.rp_cal_hint;
}
