/*
 * Sound-button handler for TaskFragment. It logs the tap, then builds and shows a
 * SoundSettingsDialog on the fragment's activity, without pausing the workout as the description
 * and video handlers do.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.view.View;

import workout.homeworkouts.workouttrainer.dialog.SoundSettingsDialog;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;

class TaskSoundOptionClickListener implements View.OnClickListener {
    final TaskFragment fragment;

    TaskSoundOptionClickListener(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AnalyticsUtils.logEvent(fragment.activity,"运动界面","点击Sound Option");
        // Any exception from building or showing the dialog is printed and swallowed, so a failed
        // tap has no visible effect.
        try {
            SoundSettingsDialog soundSettingsDialog = new SoundSettingsDialog(fragment.getActivity());
            soundSettingsDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
