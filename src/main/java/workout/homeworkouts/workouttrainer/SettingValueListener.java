/*
 * Receives the number picked in a SetNumberDialog, saves it through Prefs.setCountInTime, and
 * reloads the settings list so the new count-in value appears. No range check is done here.
 */
package workout.homeworkouts.workouttrainer;

import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.dialog.SetNumberDialog;

class SettingValueListener implements SetNumberDialog.NumberSetListener {

    final SettingActivity activity; // SettingActivity的引用

    SettingValueListener(SettingActivity settingactivity) {
        activity = settingactivity; // 将传入的SettingActivity引用赋值给activity
    }

    @Override
    public void onNumberSet(int i) {
        Prefs.setCountInTime(activity, i); // 调用Prefs.setCountInTime()方法，保存传入的值
        activity.loadItems(); // 调用SettingActivity中的loadSettingItems()方法，加载更新后的设置项
    }
}
