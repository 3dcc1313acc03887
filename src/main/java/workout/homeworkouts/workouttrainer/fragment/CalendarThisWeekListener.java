/*
 * Debounced click handler for a ReportFragment that ends in the same openHistory call as the
 * max-row handler. Only its analytics label differs, and it is logged against the owner's activity
 * first.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.view.View;

import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.widgets.DebouncedClickListener;

class CalendarThisWeekListener extends DebouncedClickListener {
    final ReportFragment owner;
    
    CalendarThisWeekListener(ReportFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onSafeClick(View v) {
        AnalyticsUtils.logEvent(owner.getActivity(), "LWCalendarActivity", "点击ThisWeek");
        owner.openHistory();
    }
}
