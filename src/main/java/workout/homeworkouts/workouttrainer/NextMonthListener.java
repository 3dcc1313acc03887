/*
 * Moves the history calendar one month forward on a debounced click. It writes the new time into
 * the activity's selectedTime, then calls reloadData.
 */
package workout.homeworkouts.workouttrainer;

import android.view.View;

import java.util.Calendar;

import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.widgets.DebouncedClickListener;

class NextMonthListener extends DebouncedClickListener {

    final LWHistoryActivity activity;

    NextMonthListener(LWHistoryActivity lWHistoryActivity) {
        this.activity = lWHistoryActivity;
    }

    @Override
    public void onSafeClick(View view) {
        AnalyticsUtils.logEvent(activity, "LWHistoryActivity", "点击下一月");
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(activity.selectedTime);
        // Calendar clamps the day, so 31 January becomes the last day of February.
        now.add(Calendar.MONTH, 1);
        activity.selectedTime = now.getTimeInMillis();
        activity.reloadData();
    }
}
