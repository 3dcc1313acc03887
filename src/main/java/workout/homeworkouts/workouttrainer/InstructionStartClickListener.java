/*
 * Start-button handler for InstructionActivity: records the tap in analytics and in the
 * crash-report log under the activity's name, then either shows the warm-up dialog or skips
 * warm-up.
 */
package workout.homeworkouts.workouttrainer;

import android.view.View;

import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

class InstructionStartClickListener implements View.OnClickListener {
    final InstructionActivity activity;

    InstructionStartClickListener(InstructionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both logs run before the branch, so every tap is recorded whichever path follows.
        AnalyticsUtils.logEvent(activity, activity.getActivityName(), "点击开始运动");
        CrashReporter.getInstance().logMessage(activity.getActivityName() + "-点击开始运动");
        // The warm-up dialog is shown only when Prefs.isCurrentTypeNot22 is true; otherwise
        // warm-up is skipped directly.
        if (Prefs.isCurrentTypeNot22(activity)) {
            activity.showWarmUpDialog();
        } else {
            activity.skipWarmUp();
        }
    }
}
