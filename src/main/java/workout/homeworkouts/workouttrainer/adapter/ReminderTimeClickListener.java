/*
 * Opens the adapter's time picker for the row's reminder when the time text is tapped;
 * TimeSetListener applies the new time, and cancelling leaves it unchanged.
 */
package workout.homeworkouts.workouttrainer.adapter;

import android.view.View;
import android.widget.TextView;

import workout.homeworkouts.workouttrainer.model.AlarmSetting;

/**
 * 提醒时间的点击监听器
 */
class ReminderTimeClickListener implements View.OnClickListener {
    final ReminderAdapter adapter;
    final TextView timeView;
    final AlarmSetting reminder;

    ReminderTimeClickListener(ReminderAdapter adapter, TextView timeView, AlarmSetting reminder) {
        this.adapter = adapter;
        this.timeView = timeView;
        this.reminder = reminder;
    }

    @Override
    public void onClick(View v) {
        adapter.showTimePicker(timeView, reminder);
    }

}
