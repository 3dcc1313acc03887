/*
 * Debounced click handler that moves LWHistoryActivity back one month: it logs the tap, shifts the
 * activity's selectedTime by one calendar month in the default time zone, then reloads the data.
 */
package workout.homeworkouts.workouttrainer;

import android.view.View;

import java.util.Calendar;

import workout.homeworkouts.workouttrainer.widgets.DebouncedClickListener;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;

class PreviousMonthClickListener extends DebouncedClickListener {
    final LWHistoryActivity activity;

    PreviousMonthClickListener(LWHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        AnalyticsUtils.logEvent(activity, "LWHistoryActivity", "点击上一月");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(activity.selectedTime);
        // Field 2 is Calendar.MONTH; add rolls the year when needed and clamps the day, so March
        // 31 becomes the last day of February and January becomes December of the previous year.
        calendar.add(2, -1);
        activity.selectedTime = calendar.getTimeInMillis();
        activity.reloadData();
    }
}
