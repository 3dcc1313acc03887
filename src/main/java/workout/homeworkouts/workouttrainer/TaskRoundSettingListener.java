/*
 * Receives the number picked in a SetNumberDialog, stores it unchanged as the "task_round" integer
 * preference, and then reloads the settings items so the list shows the new round count.
 */
package workout.homeworkouts.workouttrainer;

import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.dialog.SetNumberDialog;

class TaskRoundSettingListener implements SetNumberDialog.NumberSetListener {
    final SettingActivity activity; // 设置页面

    TaskRoundSettingListener(SettingActivity settingactivity) {
        activity = settingactivity; // 设置设置页面的引用
    }

    @Override
    public void onNumberSet(int i) { // 当数字被设置时调用此方法
        Prefs.putIntPref(activity, "task_round", i); // 将数字存储到首选项中
        activity.loadItems(); // 重新加载设置项
    }
}
