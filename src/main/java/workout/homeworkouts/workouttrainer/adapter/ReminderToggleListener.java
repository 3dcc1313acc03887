/*
 * Turns a reminder on or off when its switch is clicked, then saves the list, redraws the rows and
 * reschedules alarms.
 */
package workout.homeworkouts.workouttrainer.adapter;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import workout.homeworkouts.workouttrainer.model.AlarmSetting;
import workout.homeworkouts.workouttrainer.reminder.ReminderManager;

/**
 * 切换提醒开关的点击监听器
 */
class ReminderToggleListener implements View.OnClickListener {
    final ReminderAdapter adapter;
    final SwitchCompat toggle;
    final AlarmSetting reminder;

    ReminderToggleListener(ReminderAdapter adapter, SwitchCompat toggle, AlarmSetting reminder) {
        this.adapter = adapter;
        this.toggle = toggle;
        this.reminder = reminder;
    }

    @Override
    public void onClick(View v) {
        // A SwitchCompat has already toggled itself by the time the click listener runs, so this
        // undoes that change; the redraw then sets the switch from reminder.selected.
        toggle.setChecked(!toggle.isChecked());
        reminder.selected = !reminder.selected;
        adapter.saveReminders();
        adapter.notifyDataSetChanged();
        ReminderManager.getInstance().refreshAlarms(adapter.context);
    }

}
