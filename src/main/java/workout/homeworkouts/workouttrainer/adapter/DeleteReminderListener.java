/*
 * Runs on the delete confirmation's OK button: it removes the reminder from the adapter's list,
 * saves the list, redraws the rows and reschedules alarms.
 */
package workout.homeworkouts.workouttrainer.adapter;

import android.content.DialogInterface;

import workout.homeworkouts.workouttrainer.model.AlarmSetting;
import workout.homeworkouts.workouttrainer.reminder.ReminderManager;

/**
 * 确认删除提醒的监听器
 */
class DeleteReminderListener implements DialogInterface.OnClickListener {
    final ReminderAdapter adapter;
    final AlarmSetting reminder;

    DeleteReminderListener(ReminderAdapter adapter, AlarmSetting reminder) {
        this.adapter = adapter;
        this.reminder = reminder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The adapter holds the caller's list rather than a copy, so the caller's list loses this
        // entry too.
        adapter.reminders.remove(reminder);
        adapter.saveReminders();
        adapter.notifyDataSetChanged();
        ReminderManager.getInstance().refreshAlarms(adapter.context);
    }

}
