/*
 * Click handler for a ReportFragment. In its onSafeClick override it logs a calendar analytics
 * event against the owner's activity, then calls showWeightHeightDialog(1) on the owner.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.view.View;

import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.widgets.DebouncedClickListener;

class CalendarHeightListener extends DebouncedClickListener {
    final ReportFragment owner;
    
    CalendarHeightListener(ReportFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onSafeClick(View v) {
        AnalyticsUtils.logEvent(owner.getActivity(), "LWCalendarActivity", "点击编辑height");
        owner.showWeightHeightDialog(1);
    }
}
