/*
 * Handles the feedback dialog's cancel button. It dismisses the dialog first, then logs a cancel
 * event to analytics through the activity.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.app.Activity;
import android.view.View;

final class FeedbackCancelListener implements View.OnClickListener {
    final androidx.appcompat.app.AlertDialog dialog;

    final Activity activity;

    FeedbackCancelListener(androidx.appcompat.app.AlertDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        AnalyticsUtils.logEvent(this.activity, "反馈对话框", "FeedBack-cancle");
    }
}
