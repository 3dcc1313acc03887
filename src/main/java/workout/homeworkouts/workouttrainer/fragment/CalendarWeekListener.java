/*
 * Plain, non-debounced click handler for a ReportFragment. onClick logs a calendar analytics
 * event, then passes every tap straight to the owner's openHistory.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.view.View;

import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;

class CalendarWeekListener implements View.OnClickListener {
    final ReportFragment owner;
    
    CalendarWeekListener(ReportFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        AnalyticsUtils.logEvent(owner.getActivity(), "LWCalendarActivity", "点击周历");
        owner.openHistory();
    }
}
