/*
 * Binds each row of the reminder list. The checkbox shows the entry's checked flag, and the label
 * is the formatted time, except on the final row, which shows the btn_reminder_alert string
 * instead.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.content.Context;
import android.widget.CheckBox;

import java.util.List;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.model.TimeOfDay;
import workout.homeworkouts.workouttrainer.widgets.adapters.BaseListAdapter;
import workout.homeworkouts.workouttrainer.widgets.adapters.ViewHolder;

/**
 * Row checkboxes mirror the shared checked flags of ReminderDialog.reminderTimes.
 */
class ReminderAdapter extends BaseListAdapter<TimeOfDay> {
    final ReminderDialog reminderDialog;
    /**
     * Context used to format times and look up strings; ReminderDialog passes the same context it
     * inflates with.
     */
    final Context labelContext;

    /**
     * The list must be ReminderDialog.reminderTimes, because bindView compares positions against
     * that list's size.
     */
    ReminderAdapter(ReminderDialog reminderDialog, Context context, List list, int i, Context labelContext) {
        super(context, list, i);
        this.reminderDialog = reminderDialog;
        this.labelContext = labelContext;
    }

    @Override
    public void bindView(ViewHolder viewHolder, TimeOfDay timeOfDay, int i) {
        ((CheckBox) viewHolder.findView(R.id.rb)).setChecked(timeOfDay.checked);
        // Example: with 18 entries, rows 0 to 16 show times and row 17 shows the string.
        if (i != ReminderDialog.reminderTimes.size() - 1) {
            viewHolder.setText2(R.id.tv_time, timeOfDay.format(this.labelContext, false));
        } else {
            viewHolder.setText2(R.id.tv_time, this.labelContext.getString(R.string.btn_reminder_alert));
        }
    }
}
