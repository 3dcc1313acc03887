/*
 * Each click, via onSafeClick, logs an analytics event labelled as a BMI edit, then asks the
 * fragment to show its weight and height dialog with argument 1.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.view.View;

import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.widgets.DebouncedClickListener;

class BmiEditClickListener extends DebouncedClickListener {
    final ReportFragment fragment;

    BmiEditClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View v) {
        AnalyticsUtils.logEvent(fragment.getActivity(),"LWCalendarActivity","点击编辑bmi");
        fragment.showWeightHeightDialog(1);
    }
}
