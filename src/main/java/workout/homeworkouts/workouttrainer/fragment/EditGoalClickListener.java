/*
 * Opens SetGoalActivity from the workout tab when the edit-goal button is tapped, after logging
 * the tap to analytics and CrashReporter.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.content.Intent;
import android.view.View;

import workout.homeworkouts.workouttrainer.SetGoalActivity;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

/**
 * 编辑目标按钮点击监听器
 */

class EditGoalClickListener implements View.OnClickListener {


    final WorkoutTabFragment host;
    EditGoalClickListener(WorkoutTabFragment h) {
        host = h;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped, with nothing logged, while isAdded() is false.
        if(!host.isAdded()){
            return;
        }
        AnalyticsUtils.logEvent(host.getActivity(), "首页-WorkoutTab", "点击首页编辑目标按钮");
        CrashReporter.getInstance().logMessage("首页-WorkoutTab-点击首页编辑目标按钮");
        Intent intent = new Intent(host.getActivity(), SetGoalActivity.class);
        // The activity is started through the fragment with request code 10, so the result returns
        // to the host fragment. SetGoalClickListener uses the same code, so results from the two
        // buttons cannot be told apart by request code.
        host.startActivityForResult(intent, 10);
    }
}
