/*
 * Applies a time picked in the dialog to the reminder, saves, re-sorts the list with
 * ExerciseOrderComparator, redraws the rows and reschedules alarms.
 */
package workout.homeworkouts.workouttrainer.adapter;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Collections;

import workout.homeworkouts.workouttrainer.model.AlarmSetting;
import workout.homeworkouts.workouttrainer.reminder.ReminderManager;
import workout.homeworkouts.workouttrainer.utils.ExerciseOrderComparator;

/**
 * 时间设置的回调监听器
 */
class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final ReminderAdapter adapter;
    final AlarmSetting reminder;

    TimeSetListener(ReminderAdapter adapter, AlarmSetting reminder) {
        this.adapter = adapter;
        this.reminder = reminder;
    }

    @Override
    public void onTimeSet(TimePicker arg0, int newHour, int newMinute) {
        // 两次设置之间至少间隔1秒，否则忽略
        if (System.currentTimeMillis() - adapter.lastSetTime < 1000) {
            // For example, after a time is accepted at 5000 ms, a callback at 5400 ms is dropped
            // (400 < 1000) and one at 6200 ms is applied.
            return;
        }
        // Stamped only for accepted calls, so a dropped call does not extend the window.
        adapter.lastSetTime = System.currentTimeMillis();

        reminder.hour = newHour;
        reminder.minute = newMinute;
        adapter.saveReminders();

        Collections.sort(adapter.reminders, new ExerciseOrderComparator());
        adapter.notifyDataSetChanged();

        ReminderManager.getInstance().refreshAlarms(adapter.context);
    }

}
