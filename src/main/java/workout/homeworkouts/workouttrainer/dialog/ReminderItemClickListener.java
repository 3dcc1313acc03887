/*
 * Updates the shared checked flags when a reminder row is tapped, then refreshes the list. Time
 * rows toggle and adjust checkedCount, while the final row is checked on every tap and unchecks
 * all the others.
 */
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
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        TimeOfDay timeOfDay = ReminderDialog.reminderTimes.get(position);
        // Tapping the final row again keeps it checked, so it cannot be toggled off directly.
        if (position == ReminderDialog.reminderTimes.size() - 1) {
            timeOfDay.checked = true;
            this.reminderDialog.uncheckOthers(position);
        } else {
            // Example: after no reminder is chosen the count is 0; tapping 9:00 makes it 1 and
            // unchecks the final row, and tapping 9:00 again brings it back to 0 and rechecks it.
            timeOfDay.checked = !timeOfDay.checked;
            if (timeOfDay.checked) {
                this.reminderDialog.checkedCount++;
            } else {
                this.reminderDialog.checkedCount--;
            }
            // the last entry stays checked only while no time is selected
            ReminderDialog.reminderTimes.get(ReminderDialog.reminderTimes.size() - 1).checked = this.reminderDialog.checkedCount <= 0;
        }
        this.adapter.notifyDataSetChanged();
    }
}
