/*
 * Attached to the time picker's cancel event and does nothing, so backing out leaves the
 * reminder's hour and minute untouched.
 */
package workout.homeworkouts.workouttrainer.adapter;

import android.content.DialogInterface;

/**
 * 对话框取消的监听器
 */
class DialogCancelListener implements DialogInterface.OnCancelListener {
    final ReminderAdapter adapter;

    DialogCancelListener(ReminderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // 不需要操作
    }

}
