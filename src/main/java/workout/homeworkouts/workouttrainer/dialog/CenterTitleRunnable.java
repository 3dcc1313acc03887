/*
 * Posted by ReminderDialog.show to switch the title's parent LinearLayout to vertical centering
 * once the title is known to fit on one line.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

class CenterTitleRunnable implements Runnable {
    final ReminderDialog reminderDialog;
    final TextView textView;

    CenterTitleRunnable(ReminderDialog reminderDialog, TextView textView) {
        this.reminderDialog = reminderDialog;
        this.textView = textView;
    }

    @Override
    public void run() {
        // a one-line title is centered vertically in its row
        if (this.textView != null && this.textView.getLineCount() == 1) {
            // A parent that is not a LinearLayout throws on the cast; the exception is printed and
            // the layout is left as it was.
            try {
                ((LinearLayout) this.textView.getParent()).setGravity(Gravity.CENTER_VERTICAL);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
