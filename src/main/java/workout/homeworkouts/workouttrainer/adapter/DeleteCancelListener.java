/*
 * Closes the delete confirmation dialog on its negative button, leaving the reminder list, storage
 * and alarms as they were.
 */
package workout.homeworkouts.workouttrainer.adapter;

import android.content.DialogInterface;

/**
 * 取消删除提醒的监听器
 */
class DeleteCancelListener implements DialogInterface.OnClickListener {
    final ReminderAdapter adapter;

    DeleteCancelListener(ReminderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
