/*
 * Click handler for LWHistoryActivity's current-month control: logs an analytics event under the
 * LWHistoryActivity tag, then asks the activity to show its info dialog.
 */
package workout.homeworkouts.workouttrainer;

import android.view.View;

import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;

class CurrentMonthClickListener implements View.OnClickListener {
    final LWHistoryActivity activity;

    CurrentMonthClickListener(LWHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.logEvent(activity, "LWHistoryActivity", "点击当前月份");
        activity.showInfoDialog();
    }
}
