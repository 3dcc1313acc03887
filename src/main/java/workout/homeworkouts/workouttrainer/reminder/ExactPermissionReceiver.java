package workout.homeworkouts.workouttrainer.reminder;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cd.ReminderScheduler;

import pc.StringDecoder;

import yb.Checks;

public final class ExactPermissionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Checks.requireNonNull(context, StringDecoder.decode("", ""));
        Checks.requireNonNull(intent, StringDecoder.decode("", ""));
        if (Build.VERSION.SDK_INT >= 31 && Checks.areEqual(intent.getAction(), StringDecoder.decode("", ""))) {
            Object systemService = context.getSystemService(StringDecoder.decode("", ""));
            AlarmManager alarmManager = systemService instanceof AlarmManager ? (AlarmManager) systemService : null;
            boolean canScheduleExact = false;
            if (alarmManager != null && alarmManager.canScheduleExactAlarms()) {
                canScheduleExact = true;
            }
            // Reschedule reminders once exact alarms are allowed again
            if (canScheduleExact) {
                ReminderScheduler.instance().reschedule(context);
            }
        }
    }
}
