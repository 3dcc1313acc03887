package workout.homeworkouts.workouttrainer.fragment;

import android.view.View;

import workout.homeworkouts.workouttrainer.LWCalendarActivity;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

/**
 * Report卡片点击监听器
 */

class ReportClickListener implements View.OnClickListener {


    final WorkoutTabFragment host;
    ReportClickListener(WorkoutTabFragment h) {
        host = h;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored, with nothing logged, while isAdded() is false.
        if(!host.isAdded()){
            return;
        }
        AnalyticsUtils.logEvent(host.getActivity(), "首页-WorkoutTab", "点击首页report卡片");
        CrashReporter.getInstance().logMessage("首页-WorkoutTab-点击首页report卡片");
        // Starts from host.activity rather than getActivity(), so that field must be set before a click.
        LWCalendarActivity.start(host.activity, true, false);
    }
}
