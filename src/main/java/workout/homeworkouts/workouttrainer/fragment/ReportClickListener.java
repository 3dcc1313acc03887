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
        // Clicks are ignored, with nothing logged, while P() is false.
        if(!host.P()){
            return;
        }
        AnalyticsUtils.logEvent(host.q(), "首页-WorkoutTab", "点击首页report卡片");
        CrashReporter.getInstance().logMessage("首页-WorkoutTab-点击首页report卡片");
        // Starts from host.activity rather than q(), so that field must be set before a click.
        LWCalendarActivity.start(host.activity, true, false);
    }
}
