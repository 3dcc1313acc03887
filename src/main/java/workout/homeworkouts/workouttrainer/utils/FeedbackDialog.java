/*
 * Shows the feedback dialog. show inflates dialog_feedback into a themed AlertDialog and labels
 * the send and cancel texts in upper case. It hands the dialog to FeedbackSendListener and
 * FeedbackCancelListener so either button can dismiss it. An AppRate Show event is logged first;
 * if anything fails, the error is printed and no dialog appears.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.dialog.ThemedAlertDialogBuilder;

public class FeedbackDialog {
    public static void show(final Activity activity) {
        try {
            AnalyticsUtils.logEvent(activity, "AppRate", "Show");
            final androidx.appcompat.app.AlertDialog dialog = new ThemedAlertDialogBuilder(activity).create();
            // The view is inflated with no parent because setView attaches it to the dialog below.
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_feedback, null);
            final EditText editText = (EditText) view.findViewById(R.id.edit_text);
            TextView textView = (TextView) view.findViewById(R.id.rate_3_send);
            TextView textView2 = (TextView) view.findViewById(R.id.rate_3_cancle);
            textView.setText(activity.getString(R.string.send_review).toUpperCase());
            textView2.setText(activity.getString(R.string.cancel).toUpperCase());
            // The send listener reads the EditText only when clicked, so it gets whatever the user
            // has typed by then.
            textView.setOnClickListener(new FeedbackSendListener(activity, editText, dialog));
            textView2.setOnClickListener(new FeedbackCancelListener(dialog, activity));
            dialog.setView(view);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
