/*
 * Supplies the base result header with this workout's totals. Total time and exercise count are
 * read from preferences in setupViews, and the calorie figure is computed from that time, so the
 * getters return 0 until setupViews has run. Weight and birth date are read from preferences on
 * each call, and both reminder buttons get the restart label once the base content is set up.
 */
package workout.homeworkouts.workouttrainer.frag;

import com.zj.ui.resultpage.frag.BaseResultHeaderFragment;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.data.PrefsHelper;
import workout.homeworkouts.workouttrainer.utils.CalorieCalculator;

public class ResultHeaderFragment extends BaseResultHeaderFragment {
    protected long totalTimes = 0;
    protected int totalExercises = 0;

    /**
     * A plain factory: it returns a new instance with no arguments set.
     */
    public static ResultHeaderFragment adjustButtonLayout() {
        ResultHeaderFragment fragment = new ResultHeaderFragment();
        return fragment;
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        totalTimes = PrefsHelper.getLong(activity, "current_total_times", 0L);
        totalExercises = PrefsHelper.getInt(activity,"current_total_exercises", 0);
    }

    @Override
    protected void initContent() {
        super.initContent();
        reminderButton.setText(R.string.rp_end_restart_1);
        reminderVerButton.setText(R.string.rp_end_restart_1);
    }

    @Override
    protected String getResultTitle() {
        return activity.getString(R.string.rp_tip_action_done);
    }

    @Override
    protected String getScreenName() {
        return "ResultHeaderFragment";
    }

    @Override
    protected int getWorkoutCount() {
        return totalExercises;
    }

    @Override
    protected long getDurationMillis() {
        return totalTimes;
    }

    @Override
    protected float getWeight() {
        return PrefsHelper.getWeight(activity);
    }

    @Override
    protected long getBirthDate() {
        return PrefsHelper.getLong(activity, "user_birth_date", 0L);
    }

    /**
     * An empty label is always returned.
     */
    @Override
    protected String getCupLabel() {
        return "";
    }

    @Override
    protected double getCaloriesBurned() {
        return CalorieCalculator.calculate(activity,totalTimes);
    }
}
