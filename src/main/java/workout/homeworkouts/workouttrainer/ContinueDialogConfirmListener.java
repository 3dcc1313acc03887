/*
 * Positive-button handler for the continue-workout dialog built by ExerciseCommandReceiver;
 * pressing the button makes the exercise activity send its skip command. The dialog and button
 * index arguments are not used.
 */
package workout.homeworkouts.workouttrainer;

import android.content.DialogInterface;

class ContinueDialogConfirmListener implements DialogInterface.OnClickListener { // 定义一个实现了DialogInterface.OnClickListener的ContinueDialogConfirmListener类

    final ExerciseCommandReceiver receiver; // 定义ExerciseCommandReceiver的成员变量

    ContinueDialogConfirmListener(ExerciseCommandReceiver exercisecommandreceiver) {
        receiver = exercisecommandreceiver; // 初始化ExerciseCommandReceiver的成员变量
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        receiver.activity.sendSkipCommand(); // 调用ExerciseCommandReceiver的成员变量activity的sendSkipCommand()方法
    }
}
