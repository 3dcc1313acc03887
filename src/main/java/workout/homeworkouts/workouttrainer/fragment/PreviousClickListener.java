/*
 * Handles the pause screen's previous button. It logs the tap, hides the bottom bar, and calls
 * onPrevious on the fragment's listener.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.view.View;

import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

class PreviousClickListener implements View.OnClickListener {


    final PauseFragment owner;
    PreviousClickListener(PauseFragment p) {
        owner = p;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.logEvent(owner.activity, "暂停界面", "点击pervious");
        CrashReporter.getInstance().logMessage("暂停界面-点击pervious");
        owner.hideBottomBar();
        // hideBottomBar has already run, so the bar hides even when no listener is set.
        if (owner.listener != null) {
            owner.listener.onPrevious();
        }
    }
}
