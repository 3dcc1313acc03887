/*
 * Commits the repeat-day dialog. The flags are already in the reminder, so OK saves, logs an
 * analytics event, redraws and reschedules alarms.
 */
package workout.homeworkouts.workouttrainer.adapter;

import android.content.DialogInterface;

import java.util.Collections;

import workout.homeworkouts.workouttrainer.model.AlarmSetting;
import workout.homeworkouts.workouttrainer.reminder.ReminderManager;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.ExerciseOrderComparator;

/**
 * 确认设置日期的监听器
 */
class RepeatConfirmListener implements DialogInterface.OnClickListener {
    final ReminderAdapter adapter;
    final boolean enabled;
    final AlarmSetting reminder;

    RepeatConfirmListener(ReminderAdapter adapter, boolean enabled, AlarmSetting reminder) {
        this.adapter = adapter;
        this.enabled = enabled;
        this.reminder = reminder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With enabled set, the reminder is added to the shared list and the list is re-sorted
        // with ExerciseOrderComparator before saving.
        if (enabled) {
            adapter.reminders.add(reminder);
            Collections.sort(adapter.reminders, new ExerciseOrderComparator());
        }

        adapter.saveReminders();

        AnalyticsUtils.logEvent(adapter.context, "checklist", "提醒-提醒设置数");

        adapter.notifyDataSetChanged();

        ReminderManager.getInstance().refreshAlarms(adapter.context);
    }

}
