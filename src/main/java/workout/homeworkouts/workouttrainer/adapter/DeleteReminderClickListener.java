/*
 * Bound to a row's delete icon: a tap only opens the adapter's confirmation dialog for that row's
 * reminder, and removal happens in DeleteReminderListener if OK is chosen.
 */
package workout.homeworkouts.workouttrainer.adapter;

import android.view.View;

import workout.homeworkouts.workouttrainer.model.AlarmSetting;

/**
 * 删除提醒的点击监听器
 */
class DeleteReminderClickListener implements View.OnClickListener {
    final ReminderAdapter adapter;
    final AlarmSetting reminder;

    DeleteReminderClickListener(ReminderAdapter adapter, AlarmSetting reminder) {
        this.adapter = adapter;
        this.reminder = reminder;
    }

    @Override
    public void onClick(View v) {
        adapter.confirmDelete(reminder);
    }

}
