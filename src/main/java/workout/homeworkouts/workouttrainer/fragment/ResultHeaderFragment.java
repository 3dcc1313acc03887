/*
 * Header part of the result screen, built on app.result.ResultFragment. It supplies the figures
 * the base class shows: time, exercise count, calories, weight, birth date and titles, read from
 * prefs and the challenge helpers. onViewsBound loads the stored totals that getTotalMillis,
 * getWorkoutCount and getCalories use. The button labels and subtitle switch depending on whether
 * the current type is the week-based challenge or the stretch type.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.view.View;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.database.TwentyOneDayChallenge;
import workout.homeworkouts.workouttrainer.utils.CalorieCalculator;

public class ResultHeaderFragment extends app.result.ResultFragment {

    protected long totalTimes = 0;
    protected int totalExercises = 0;

    public static ResultHeaderFragment newInstance() {
        return new ResultHeaderFragment();
    }

    @Override
    protected void setupContent() {
        // The base setup runs first, then the divider and the two reminder button labels are set
        // according to the workout type.
        super.setupContent();
        // 是否是周锻炼
        if (Prefs.isCurrentType21(activity)) {
            bottomDivider.setVisibility(View.GONE);
            reminderButton.setText(R.string.remind_time_setting);
            reminderVerButton.setText(R.string.remind_time_setting);
        } else {
            bottomDivider.setVisibility(View.VISIBLE);
            reminderButton.setText(R.string.rp_end_restart_1);
            reminderVerButton.setText(R.string.rp_end_restart_1);
        }
    }

    @Override
    protected String getScreenName() {
        return "ResultHeaderFragment";
    }

    @Override
    protected long getBirthDate() {
        return Prefs.getLongPref(activity, "user_birth_date", 0L);
    }

    @Override
    protected double getCalories() {
        // 得到该次运动消耗的卡路里
        double cal = CalorieCalculator.getDailyCalories(activity, totalTimes);
        // The result is stored as "total_cal" only when it is positive and no positive total is
        // stored yet. A first workout of 120 stores 120, and later calls leave it unchanged.
        if (Double.compare(cal, 0.0) > 0 && Float.compare(Prefs.getFloatPref(activity, "total_cal", 0), 0) <= 0) {
            Prefs.putFloatPref(activity, "total_cal", (float) cal);
        }
        return cal;
    }

    // 周锻炼时返回当前天数
    @Override
    protected String getCupTitle() {
        // The cup title is the current challenge day for the week-based type and an empty string
        // for every other type.
        if (Prefs.isCurrentType21(activity)) {
            return String.valueOf(TwentyOneDayChallenge.getCurrentDay(activity));
        }
        return "";
    }

    @Override
    protected float getWeight() {
        return Prefs.getLastInputWeight(activity);
    }

    @Override
    protected String getSubtitle() {
        // The week-based type takes precedence over the stretch type when both checks would be
        // true; any other type gets the generic done tip.
        if (Prefs.isCurrentType21(activity)) {// 周锻炼提示语
            return TwentyOneDayChallenge.getDayLabel(activity, TwentyOneDayChallenge.getSelectedDayIndex(activity)) + " " + getString(R.string.complete);
        }
        if (Prefs.isCurrentType22(activity)) {// 是否是拉伸锻炼
            return activity.getResources().getString(R.string.stretch_before_sleep_finished_tip);
        }
        return activity.getResources().getString(R.string.rp_tip_action_done);
    }

    @Override
    protected int getWorkoutCount() {
        return totalExercises;
    }

    @Override
    protected long getTotalMillis() {
        return totalTimes;
    }

    /**
     * The totals are read after the base binding. A negative stored time is clamped to 0 so the
     * time and calorie figures never go below zero.
     */
    @Override
    protected void onViewsBound() {
        super.onViewsBound();
        totalTimes = Prefs.getLongPref(activity, "current_total_times", 0L);
        if (totalTimes < 0) {
            totalTimes = 0;
        }
        totalExercises = Prefs.getIntPref(activity, "current_total_exercises", 0);
    }

}
