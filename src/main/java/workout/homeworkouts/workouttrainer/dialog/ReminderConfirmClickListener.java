/*
 * Applies the reminder choices when Done is pressed by walking ReminderDialog.reminderTimes and
 * then dismissing the dialog. A checked final entry clears all reminders. Each other checked entry
 * is added as a reminder through ReminderManager, using its time formatted with the true flag.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.reminder.ReminderManager;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

class ReminderConfirmClickListener implements View.OnClickListener {
    final ReminderDialog reminderDialog;
    final Context context;
    final AlertDialog dialog;

    ReminderConfirmClickListener(ReminderDialog reminderDialog, Context context, AlertDialog dialog) {
        this.reminderDialog = reminderDialog;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int i = 0;
        while (i < ReminderDialog.reminderTimes.size()) {
            // One checklist event is logged per checked entry, so the number of these events
            // equals the number of checked rows.
            if (ReminderDialog.reminderTimes.get(i).checked) {
                AnalyticsUtils.logEvent(this.context, "checklist", "提醒-提醒设置数");
                // The final index is visited last, so its clearReminders call runs after any
                // reminders added earlier in the same pass.
                if (i == ReminderDialog.reminderTimes.size() - 1) {
                    AnalyticsUtils.logEvent(this.context, "结果页", "提醒弹窗-点击不再提醒");
                    CrashReporter.getInstance().logMessage("结果页-提醒弹窗-点击不再提醒");
                    ReminderManager.getInstance().clearReminders(this.context);
                } else {
                    String toTimeString = ReminderDialog.reminderTimes.get(i).format(this.context, true);
                    // On the first manual choice, the existing reminders are cleared once and the
                    // flag is set; later confirms then add to the reminders without clearing them.
                    if (!Prefs.getBoolPref(this.context, "has_set_reminder_manually", false)) {
                        ReminderManager.getInstance().clearReminders(this.context);
                        Prefs.putBoolPref(this.context, "has_set_reminder_manually", true);
                    }
                    ReminderManager.getInstance().addReminder(this.context, toTimeString);
                    AnalyticsUtils.logEvent(this.context, "结果页", "提醒弹窗-点击" + toTimeString);
                    CrashReporter.getInstance().logMessage("结果页-提醒弹窗-点击" + toTimeString);
                }
            }
            i++;
        }
        this.dialog.dismiss();
    }
}
