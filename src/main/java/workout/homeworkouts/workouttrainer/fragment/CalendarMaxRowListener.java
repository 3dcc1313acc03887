/*
 * Debounced click handler owned by a ReportFragment. Its onSafeClick logs a calendar analytics
 * event against the owner's activity, then calls openHistory on the owner.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.view.View;

import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.widgets.DebouncedClickListener;

class CalendarMaxRowListener extends DebouncedClickListener {
    final ReportFragment owner;
    
    CalendarMaxRowListener(ReportFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onSafeClick(View v) {
        AnalyticsUtils.logEvent(owner.getActivity(), "LWCalendarActivity", "点击max row");
        owner.openHistory();
    }
}
