/*
 * Runnable that, when run, asks WeightInputDialog to show the soft keyboard.
 */
package workout.homeworkouts.workouttrainer.dialog.weightsetdialog;

class UpdateRunnable implements Runnable {
    final WeightInputDialog dialog;

    UpdateRunnable(WeightInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.showKeyboard();
    }
}
