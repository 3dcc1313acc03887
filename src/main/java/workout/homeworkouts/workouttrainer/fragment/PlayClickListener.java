/*
 * Handles the pause screen's play button. It logs the tap, hides the bottom bar, then calls onPlay
 * on the fragment's listener.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.view.View;

import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

class PlayClickListener implements View.OnClickListener {


    final PauseFragment owner;
    PlayClickListener(PauseFragment p) {
        owner = p;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.logEvent(owner.activity, "暂停界面", "点击play");
        CrashReporter.getInstance().logMessage("暂停界面-点击play");
        owner.hideBottomBar();
        // With no listener attached, the tap only hides the bar.
        if (owner.listener != null) {
            owner.listener.onPlay();
        }
    }
}
