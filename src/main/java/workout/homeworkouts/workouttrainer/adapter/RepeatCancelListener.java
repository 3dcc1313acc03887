package workout.homeworkouts.workouttrainer.adapter;

import android.content.DialogInterface;

/**
 * 确认重复天数取消的监听器
 */
class RepeatCancelListener implements DialogInterface.OnClickListener {
    final ReminderAdapter adapter;

    RepeatCancelListener(ReminderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This only dismisses the dialog. Boxes ticked in the dialog have already changed
        // reminder.repeat.
        dialog.dismiss();
    }

}
