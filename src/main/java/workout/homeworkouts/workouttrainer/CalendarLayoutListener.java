package workout.homeworkouts.workouttrainer;

import android.view.ViewTreeObserver;

/**
 * The month grid's cells take the width of the first weekday label, which is known only after
 * layout: once it is, the grid is drawn and the listener removed.
 */
class CalendarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LWHistoryActivity activity;

    CalendarLayoutListener(LWHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.firstDayLabel.getWidth() > 0) {
            activity.firstDayLabel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            activity.renderMonth(activity.selectedTime);
        }
    }
}
