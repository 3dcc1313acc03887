/*
 * Opens the sound settings dialog from the rest screen after recording an analytics event.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.view.View;

import workout.homeworkouts.workouttrainer.dialog.SoundSettingsDialog;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;

/**
 * Click listener for sound settings button.
 */
class SoundSettingsClickListener implements View.OnClickListener {

    final RestFragment restFragment;

    SoundSettingsClickListener(RestFragment restFragment) {
        this.restFragment = restFragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.logEvent(restFragment.activity, "休息界面", "点击Sound Option");
        // Any exception from building or showing the dialog is printed, and the tap otherwise does
        // nothing. The dialog is given RestFragment.getActivity() rather than the cached activity
        // field.
        try {
            SoundSettingsDialog dialog = new SoundSettingsDialog(restFragment.getActivity());
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
