/*
 * Builds AppCompat alert dialogs that always use the v7_alert_dialog_theme style, so callers pass
 * only a context.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import workout.homeworkouts.workouttrainer.R;

public class ThemedAlertDialogBuilder extends AlertDialog.Builder {
    public ThemedAlertDialogBuilder(Context context) {
        super(context, R.style.v7_alert_dialog_theme);
    }
}
