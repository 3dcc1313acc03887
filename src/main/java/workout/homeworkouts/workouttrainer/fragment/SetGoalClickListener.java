/*
 * Opens SetGoalActivity when the workout tab's set-goal button is tapped, but only while the
 * fragment is added. The tap is logged to analytics and CrashReporter first.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.content.Intent;
import android.view.View;

import workout.homeworkouts.workouttrainer.SetGoalActivity;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

class SetGoalClickListener implements View.OnClickListener {


    final WorkoutTabFragment host;
    SetGoalClickListener(WorkoutTabFragment h) {
        host = h;
    }

    @Override
    public void onClick(View v) {
        if(!host.isAdded()){
            return;
        }
        AnalyticsUtils.logEvent(host.getActivity(), "首页-WorkoutTab", "点击首页设置目标按钮");
        CrashReporter.getInstance().logMessage("首页-WorkoutTab-点击首页设置目标按钮");
        Intent intent = new Intent(host.getActivity(), SetGoalActivity.class);
        // Request code 10 is also used by EditGoalClickListener, and the result returns to the
        // host fragment.
        host.startActivityForResult(intent, 10);
    }
}
