/*
 * Reacts on the exercise screen to broadcasts that carry an int "command" extra. Command 8
 * refreshes the UI for the current status. Command 12 shows a themed dialog asking whether to
 * continue the workout, and its buttons send skip or stop through the activity.
 */
package workout.homeworkouts.workouttrainer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import workout.homeworkouts.workouttrainer.dialog.ThemedAlertDialogBuilder;

class ExerciseCommandReceiver extends BroadcastReceiver {

    final ExerciseActivity activity;

    ExerciseCommandReceiver(ExerciseActivity exerciseactivity) {
        super();
        activity = exerciseactivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            int i = intent.getIntExtra("command", 0);
            // A missing extra reads as 0, so 0 and any code other than 8 or 12 are ignored.
            if (i != 0) {
                if (i == 8) {
                    activity.updateUiForStatus();
                } else if (i == 12) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new ThemedAlertDialogBuilder(activity);
                    builder.setMessage(R.string.continue_workout_dialog_message);
                    builder.setPositiveButton(R.string.rp_end_restart_1, new ContinueDialogConfirmListener(this));
                    builder.setNegativeButton(R.string.continue_workout_dialog_negative_button_text, new ContinueDialogCancelListener(this));
                    builder.show();
                }
            }
        }
    }
}
