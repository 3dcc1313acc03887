/*
 * Cancel handler for WeightInputDialog: it records analytics and crash-report messages and hides
 * the keyboard. It then posts CancelDialogRunnable, so the listener's cancel runs on a later pass
 * of the current thread's message loop instead of inside this callback.
 */
package workout.homeworkouts.workouttrainer.dialog.weightsetdialog;

import android.content.DialogInterface;
import android.os.Handler;

import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final WeightInputDialog dialog;

    DialogCancelListener(WeightInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        AnalyticsUtils.logEvent(dialog.context, "体重输入对话框", "点击回退键");
        CrashReporter.getInstance().logMessage("体重输入对话框-点击回退键");
        this.dialog.hideKeyboard();
        new Handler().post(new CancelDialogRunnable(this));
    }
}
