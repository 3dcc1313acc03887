/*
 * Negative-button handler for the continue-workout dialog shown by ExerciseCommandReceiver;
 * pressing the button makes the exercise activity send its stop command.
 */
package workout.homeworkouts.workouttrainer;

import android.content.DialogInterface;

class ContinueDialogCancelListener implements DialogInterface.OnClickListener { // 取消训练对话框监听器类

    final ExerciseCommandReceiver receiver; // 训练命令接收器

    ContinueDialogCancelListener(ExerciseCommandReceiver exercisecommandreceiver) {
        this.receiver = exercisecommandreceiver; // 初始化接收器
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        receiver.activity.sendStopCommand(); // 取消训练，停止训练
    }
}
