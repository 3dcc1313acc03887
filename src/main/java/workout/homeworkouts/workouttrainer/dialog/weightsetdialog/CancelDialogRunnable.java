/*
 * Cancel notice that DialogCancelListener posts to run later. When run, it reaches the dialog
 * through that listener and calls the dialog listener's cancel, if one is set.
 */
package workout.homeworkouts.workouttrainer.dialog.weightsetdialog;

class CancelDialogRunnable implements Runnable {
    final DialogCancelListener cancelListener;

    CancelDialogRunnable(DialogCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void run() {
        if (this.cancelListener.dialog.listener != null) {
            this.cancelListener.dialog.listener.cancel();
        }
    }
}
