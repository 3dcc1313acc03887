/*
 * Handles the feedback dialog's send button. It passes the typed text to FeedbackMailer, stores 10
 * under rate_count, dismisses the dialog and logs a send event.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import workout.homeworkouts.workouttrainer.database.Prefs;

final class FeedbackSendListener implements View.OnClickListener {
    final Activity activity;

    final EditText input;

    final androidx.appcompat.app.AlertDialog dialog;

    FeedbackSendListener(Activity activity, EditText input, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The text is read at click time and may be empty. The mail intent starts before the
        // dialog is dismissed.
        FeedbackMailer.sendFeedbackEmail(this.activity, this.input.getText().toString());
        Prefs.putIntPref(this.activity, "rate_count", 10);
        this.dialog.dismiss();
        AnalyticsUtils.logEvent(this.activity, "反馈对话框", "FeedBack-send");
    }
}
