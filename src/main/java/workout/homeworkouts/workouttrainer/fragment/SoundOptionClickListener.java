/*
 * Opens a SoundSettingsDialog over the pause screen's activity when the sound option is tapped,
 * after logging the tap to analytics and CrashReporter.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.view.View;

import workout.homeworkouts.workouttrainer.dialog.SoundSettingsDialog;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

class SoundOptionClickListener implements View.OnClickListener {


    final PauseFragment owner;
    SoundOptionClickListener(PauseFragment p) {
        owner = p;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.logEvent(owner.activity, "暂停界面", "点击Sound Option");
        CrashReporter.getInstance().logMessage("暂停界面-点击Sound Option");
        // If building or showing the dialog throws, the exception is printed and the tap has no
        // further effect.
        try {
            SoundSettingsDialog soundSettingsDialog = new SoundSettingsDialog(owner.activity);
            soundSettingsDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
