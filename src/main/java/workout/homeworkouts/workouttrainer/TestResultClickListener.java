/*
 * Dialog button handler that registers a TestResultTipCallback on the TipHelper for the settings
 * activity and then reloads the settings items; the tip appears when TipHelper next reports a
 * shown event.
 */
package workout.homeworkouts.workouttrainer;

import android.content.DialogInterface;

import lib.speech.engine.helper.TipHelper;

class TestResultClickListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    TestResultClickListener(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        TipHelper.getInstance(activity).onShownListener = new TestResultTipCallback(this); // 设置提示显示回调
        activity.loadItems();
    }
}
