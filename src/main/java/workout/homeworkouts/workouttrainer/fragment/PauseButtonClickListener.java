/*
 * Handles the rest screen's pause button: it records an analytics event and a crash-report
 * breadcrumb, then asks the owning RestFragment to pause.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.view.View;

import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

/**
 * Click listener for pause button.
 */
class PauseButtonClickListener implements View.OnClickListener {

    final RestFragment restFragment;

    PauseButtonClickListener(RestFragment restFragment) {
        this.restFragment = restFragment;
    }

    @Override
    public void onClick(View v) {
        // Logging comes before pause(), so the tap is recorded even if pausing throws.
        AnalyticsUtils.logEvent(restFragment.activity, "休息界面", "点击pause");
        CrashReporter.getInstance().logMessage("休息界面-点击pause");
        restFragment.pause();
    }
}
