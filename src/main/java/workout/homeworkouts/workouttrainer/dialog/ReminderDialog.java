/*
 * Shows a reminder prompt listing preset times plus a final entry that has no time. The checked
 * flags live on the shared static reminderTimes list. The adapter displays that list, the
 * item-click listener changes it through checkedCount and uncheckOthers, and the Done listener
 * reads it to set or clear reminders. On dismiss, ReminderDismissListener runs ReminderManager's
 * default-reminder step before calling the caller's listener.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.model.TimeOfDay;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

public class ReminderDialog {
    /**
     * Static, so every ReminderDialog and every listener in this package share one list, and the
     * checked flags persist across dialogs for the life of the process.
     */
    static final List<TimeOfDay> reminderTimes = new ArrayList();
    /**
     * Number of checked time entries as tracked by item clicks; a value of 0 or less makes the
     * final entry checked.
     */
    int checkedCount = 1;

    static {
        reminderTimes.add(new TimeOfDay(8, 0));
        reminderTimes.add(new TimeOfDay(9, 0));
        reminderTimes.add(new TimeOfDay(10, 0));
        reminderTimes.add(new TimeOfDay(11, 0));
        reminderTimes.add(new TimeOfDay(12, 0));
        reminderTimes.add(new TimeOfDay(13, 0));
        reminderTimes.add(new TimeOfDay(14, 0));
        reminderTimes.add(new TimeOfDay(15, 0));
        reminderTimes.add(new TimeOfDay(16, 0));
        reminderTimes.add(new TimeOfDay(17, 0));
        reminderTimes.add(new TimeOfDay(18, 0));
        reminderTimes.add(new TimeOfDay(19, 0));
        reminderTimes.add(new TimeOfDay(20, 0, true));
        reminderTimes.add(new TimeOfDay(21, 0));
        reminderTimes.add(new TimeOfDay(22, 0));
        reminderTimes.add(new TimeOfDay(23, 0));
        // The entries run hourly from 8:00 to 23:00, then 0:00, then the no-argument entry at
        // index 17. The adapter, item-click and Done listeners treat that last entry as the
        // no-reminder choice.
        reminderTimes.add(new TimeOfDay(0, 0));
        reminderTimes.add(new TimeOfDay());
    }

    /**
     * Clears every checked flag except index i's and sets the count to 0;
     * ReminderItemClickListener calls it when the final entry is chosen.
     */
    final void uncheckOthers(int i) {
        for (int other = 0; other < reminderTimes.size(); other++) {
            TimeOfDay timeOfDay = reminderTimes.get(other);
            if (other != i && timeOfDay.checked) {
                timeOfDay.checked = false;
            }
        }
        this.checkedCount = 0;
    }


    public boolean showIfNeeded(Context context, DialogInterface.OnDismissListener listener) {
        boolean setReminderManually = Prefs.getBoolPref(context, "has_set_reminder_manually", false);
        boolean hasShowReminderDialog = Prefs.getBoolPref(context, "has_show_reminder_dialog", false);

        // Shows the dialog at most once: the flag is saved before showing, and a user who already
        // set reminders by hand is never prompted. Returns whether the dialog was shown.
        if (!setReminderManually && !hasShowReminderDialog) {
            Prefs.putBoolPref(context, "has_show_reminder_dialog", true);
            show(context, listener);
            return true;
        }

        return false;
    }

    public void show(Context context, DialogInterface.OnDismissListener listener) {
        AlertDialog.Builder builder = new ThemedAlertDialogBuilder(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.alert_reminder, null);
        builder.setView(view);

        final AlertDialog dialog = builder.create();


        ListView listView = (ListView) view.findViewById(R.id.list);
        Button button = (Button) view.findViewById(R.id.btn_done);

        final TextView textView = (TextView) view.findViewById(R.id.tv_title);
        // Waits 200 ms so the title has been laid out and its line count is known.
        new Handler().postDelayed(new CenterTitleRunnable(this, textView), 200);

        ReminderAdapter adapter = new ReminderAdapter(this, context, reminderTimes, R.layout.item_alert_reminder, context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ReminderItemClickListener(this, adapter));
        button.setOnClickListener(new ReminderConfirmClickListener(this, context, dialog));
        dialog.setOnDismissListener(new ReminderDismissListener(this, context, listener));

        // A failing show only prints its stack trace, and by then the analytics event has already
        // been logged.
        try {
            AnalyticsUtils.logEvent(context, "结果页", "弹出提醒弹窗");
            CrashReporter.getInstance().logMessage("结果页-弹出提醒弹窗");
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
