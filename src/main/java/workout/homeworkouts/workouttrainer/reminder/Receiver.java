/*
 * Handles the reminder alarms' broadcasts. Boot and the daily cycle event rebuild every alarm
 * through ReminderManager, while the other actions make ReminderNotifier post or postpone a
 * workout or exercise notification. Actions are matched by suffix, and neither the boot nor the
 * cycle action matches any of the suffix branches.
 */
package workout.homeworkouts.workouttrainer.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.database.WorkoutSessionCache;
import workout.homeworkouts.workouttrainer.utils.ServiceUtils;

public class Receiver extends BroadcastReceiver {
    // Sunday = 0 ... Saturday = 6.
    public int getCurrentDayIndex(Context context) {
        Calendar calendar = Calendar.getInstance();
        // Adjust from 0 to 6.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Rebuilding here re-creates the alarms after a reboot, which clears them, and re-arms the
        // one-day cycle alarm that leads back to this branch.
        if (action.equals(Intent.ACTION_BOOT_COMPLETED) ||
                action.equals("workout.homeworkouts.workouttrainer.reminder.cycle")) {
            // Received on boot, or cycle (update) events.
            ReminderManager.getInstance().refreshAlarms(context);
        }

        if (action.endsWith("workout.homeworkouts.workouttrainer.reminder")) {
            String reminderDay = Prefs.getStringPref(context, "remind_day", "0,1,2,3,4,5,6");
            if (reminderDay != null) {
                // The day list is a comma string such as "0,1,2,3,4,5,6"; on a Tuesday the index
                // is 2, so the notification is shown only if the string contains "2".
                if (reminderDay.contains(getCurrentDayIndex(context) + "")) {
                    new ReminderNotifier(context).showReminderNotification();
                }
            } else {
                new ReminderNotifier(context).showReminderNotification();
            }
        } else if (action.endsWith("workout.homeworkouts.workouttrainer.reminder.later")) {
            new ReminderNotifier(context).scheduleLaterReminder();
        } else if (action.endsWith("workout.homeworkouts.workouttrainer.reminder.exercisesnooze")) {
            // The exercise notification is skipped while voice is enabled or while the countdown
            // service is running.
            if (!WorkoutSessionCache.getInstance(context).voiceEnabled
                    && !ServiceUtils.isServiceRunning(context,
                    "workout.homeworkouts.workouttrainer.service.CountDownService")) {
                new ReminderNotifier(context).showExerciseNotification();
            }
        } else if (action.endsWith("workout.homeworkouts.workouttrainer.reminder.exercisesnooze_later")) {
            new ReminderNotifier(context).scheduleSnooze();
        }
    }
}
