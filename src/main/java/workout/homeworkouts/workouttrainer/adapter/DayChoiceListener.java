/*
 * Writes each tick in the repeat-day dialog straight into the reminder's repeat flags, so they
 * change before OK or Cancel is pressed.
 */
package workout.homeworkouts.workouttrainer.adapter;

import android.content.DialogInterface;

import workout.homeworkouts.workouttrainer.model.AlarmSetting;

/**
 * 多选日期的点击监听器
 */
class DayChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final ReminderAdapter adapter;
    final AlarmSetting reminder;

    DayChoiceListener(ReminderAdapter adapter, AlarmSetting reminder) {
        this.adapter = adapter;
        this.reminder = reminder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // which is the day's index in the dialog's list and is used unchanged as the index into
        // repeat.
        reminder.repeat[which] = isChecked;
    }

}
