/*
 * Opens the repeat-day dialog for an existing row's reminder; false keeps the OK handler from
 * adding it to the list again.
 */
package workout.homeworkouts.workouttrainer.adapter;

import android.view.View;

import workout.homeworkouts.workouttrainer.model.AlarmSetting;

/**
 * 日期区域的点击监听器
 */
class RepeatLayoutClickListener implements View.OnClickListener {
    final ReminderAdapter adapter;
    final AlarmSetting reminder;

    RepeatLayoutClickListener(ReminderAdapter adapter, AlarmSetting reminder) {
        this.adapter = adapter;
        this.reminder = reminder;
    }

    @Override
    public void onClick(View v) {
        adapter.showRepeatDialog(reminder, false);
    }

}
