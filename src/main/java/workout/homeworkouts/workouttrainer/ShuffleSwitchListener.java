/*
 * Handles the shuffle switch on InstructionActivity. It logs the new state, stores it under
 * "is_shuffle_rounds_on" and reapplies the plan for the current exercise type. When the list
 * adapter exists, it refills the adapter from WorkoutListLoader, releases its player and redraws.
 */
package workout.homeworkouts.workouttrainer;

import android.widget.CompoundButton;

import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.WorkoutListLoader;

class ShuffleSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final InstructionActivity activity;

    ShuffleSwitchListener(final InstructionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            AnalyticsUtils.logEvent(this.activity, this.activity.getActivityName(), "开关随机运动-开");
            Prefs.putBoolPref(this.activity, "is_shuffle_rounds_on", true);
        } else {
            AnalyticsUtils.logEvent(this.activity, this.activity.getActivityName(), "开关随机运动-关");
            Prefs.putBoolPref(this.activity, "is_shuffle_rounds_on", false);
        }

        // The preference is written before the plan and list are rebuilt for the same exercise id;
        // with no adapter only the preference and plan change.
        final int type = this.activity.exerciseItem.getId();
        Prefs.applyPlanForType(this.activity, type);

        if (this.activity.adapter != null) {
            this.activity.adapter.replaceInstructions(
                    WorkoutListLoader.loadWorkoutList(this.activity, this.activity.exerciseItem.getId()));
            activity.adapter.releasePlayer();//释放下播放器
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
