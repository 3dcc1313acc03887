/*
 * Handles the pause screen's next button. It records an analytics event and a crash-report
 * breadcrumb, starts hiding the bottom bar, then forwards the tap to the fragment's PauseListener.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.view.View;

import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

/**
 * Click listener for next button.
 */
class PauseNextClickListener implements View.OnClickListener {

    final PauseFragment pauseFragment;

    PauseNextClickListener(PauseFragment pauseFragment) {
        this.pauseFragment = pauseFragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.logEvent(pauseFragment.activity, "暂停界面", "点击next");
        CrashReporter.getInstance().logMessage("暂停界面-点击next");
        pauseFragment.hideBottomBar();
        // With no listener registered the bar still hides but nothing advances.
        if (pauseFragment.listener != null) {
            pauseFragment.listener.onNext();
        }
    }
}
