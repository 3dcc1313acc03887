/*
 * Receives the number picked in a SetNumberDialog, saves it as the "rest_time" preference, and
 * reloads the settings list so the new rest time is shown. The value is stored as given, with no
 * range check.
 */
package workout.homeworkouts.workouttrainer;

import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.dialog.SetNumberDialog;

class RestTimeSettingListener implements SetNumberDialog.NumberSetListener {
    final SettingActivity activity; // 保存SettingActivity类的一个实例
    RestTimeSettingListener(SettingActivity settingactivity) {
        activity = settingactivity; // 将传入的settingactivity参数赋值给activity
    }

    @Override
    public void onNumberSet(int i) {
        // 使用传入的i参数设置休息时间
        Prefs.putIntPref(activity, "rest_time", i);
        // 加载设置项
        activity.loadItems();
    }
}
