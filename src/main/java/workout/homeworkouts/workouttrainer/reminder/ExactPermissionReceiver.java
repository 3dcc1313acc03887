/*
 * Handles a broadcast on Android 12 (API 31) and later. When the intent's action matches the
 * expected decoded value and the alarm service reports that exact alarms can be scheduled, it asks
 * the shared ReminderManager to refresh alarms for this context.
 */
package workout.homeworkouts.workouttrainer.reminder;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import pc.StringDecoder;

import util.checks.Intrinsics;

public final class ExactPermissionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode("", ""));
        Intrinsics.checkNotNullParameter(intent, StringDecoder.decode("", ""));
        // The API 31 check guards the later canScheduleExactAlarms call, which only exists from
        // that level. Older devices and any other action ignore the broadcast.
        if (Build.VERSION.SDK_INT >= 31 && Intrinsics.areEqual(intent.getAction(), StringDecoder.decode("", ""))) {
            Object systemService = context.getSystemService(StringDecoder.decode("", ""));
            // A missing or non-AlarmManager service gives null, which leaves canScheduleExact
            // false, so nothing is rescheduled.
            AlarmManager alarmManager = systemService instanceof AlarmManager ? (AlarmManager) systemService : null;
            boolean canScheduleExact = false;
            if (alarmManager != null && alarmManager.canScheduleExactAlarms()) {
                canScheduleExact = true;
            }
            // Reschedule reminders once exact alarms are allowed again
            if (canScheduleExact) {
                ReminderManager.getInstance().refreshAlarms(context);
            }
        }
    }
}
