package workout.homeworkouts.workouttrainer.adapter;

import android.content.DialogInterface;

import workout.homeworkouts.workouttrainer.model.AlarmSetting;

/**
 * 确认重复天数取消的监听器
 */
class RepeatCancelListener implements DialogInterface.OnClickListener {
    final ReminderAdapter adapter;
    final AlarmSetting reminder;
    final boolean[] repeatBefore;

    RepeatCancelListener(ReminderAdapter adapter, AlarmSetting reminder) {
        this.adapter = adapter;
        this.reminder = reminder;
        this.repeatBefore = reminder.repeat.clone();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Boxes ticked in the dialog have already changed reminder.repeat, so the flags from before
        // the dialog are put back.
        System.arraycopy(repeatBefore, 0, reminder.repeat, 0, repeatBefore.length);
        dialog.dismiss();
    }

}
