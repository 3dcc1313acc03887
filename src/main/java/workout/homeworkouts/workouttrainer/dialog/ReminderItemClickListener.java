package workout.homeworkouts.workouttrainer.dialog;

import android.view.View;
import android.widget.AdapterView;

import workout.homeworkouts.workouttrainer.model.TimeOfDay;
import workout.homeworkouts.workouttrainer.widgets.adapters.BaseListAdapter;

class ReminderItemClickListener implements AdapterView.OnItemClickListener {
    final ReminderDialog reminderDialog;
    final BaseListAdapter adapter;

    ReminderItemClickListener(ReminderDialog reminderDialog, BaseListAdapter baseListAdapter) {
        this.reminderDialog = reminderDialog;
        this.adapter = baseListAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        TimeOfDay timeOfDay = ReminderDialog.reminderDays.get(i);
        // Tapping the last entry never unchecks it. It always becomes checked and clears every
        // time entry.
        if (i == ReminderDialog.reminderDays.size() - 1) {
            timeOfDay.isPm = true;
            this.reminderDialog.uncheckOthers(i);
        } else {
            // Toggles a time and keeps checkedCount in step. For example, count 1 and one uncheck
            // gives 0, so the last entry turns checked below.
            timeOfDay.isPm = !timeOfDay.isPm;
            if (timeOfDay.isPm) {
                this.reminderDialog.checkedCount++;
            } else {
                this.reminderDialog.checkedCount--;
            }
            // the last entry stays checked only while no time is selected
            ReminderDialog.reminderDays.get(ReminderDialog.reminderDays.size() - 1).isPm = this.reminderDialog.checkedCount <= 0;
        }
        // The flags change in place, so the list must be told to rebind its checkboxes.
        this.adapter.notifyDataSetChanged();
    }
}
