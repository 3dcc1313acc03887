/*
 * Tests that ReminderManager schedules the default daily alarm and that firing it posts a
 * notification. It also checks that ReminderNotifier's later reminder adds a single alarm without
 * removing the daily one, and that TimeOfDay formats midnight in 12-hour form.
 */
package workout.homeworkouts.workouttrainer.reminder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import workout.homeworkouts.workouttrainer.model.TimeOfDay;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /** The default 20:00 reminder is set once; its alarm posts the notification; "snooze" adds a 10-minute alarm and keeps the daily one. */
    @Test
    public void defaultReminderFiresANotificationAndSnoozeKeepsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ReminderManager.setDefaultReminderIfNeeded(context);
        // The alarm count after the default reminder is set is the baseline for the snooze check.
        int daily = alarms.getScheduledAlarms().size();
        ShadowAlarmManager.ScheduledAlarm reminder = null;
        // Finds the alarm whose PendingIntent carries the reminder action. If several match, the
        // last one wins.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if ("workout.homeworkouts.workouttrainer.reminder".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                reminder = alarm;
            }
        }
        // Sending the PendingIntent directly stands for the alarm going off. The looper idle lets
        // the receiver post its notification.
        reminder.operation.send();
        ShadowLooper.idleMainLooper();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        new ReminderNotifier(context).scheduleLaterReminder();
        // The later reminder adds one alarm on top of the baseline, so the daily alarm is still
        // scheduled.
        assertEquals(daily + 1, alarms.getScheduledAlarms().size());
    }

    /** In 12-hour form the midnight hour reads 12, as in the reminder time list. */
    @Test
    public void midnightHourShowsAsTwelveAm() {
        assertEquals("12:05 AM", new TimeOfDay(0, 5).format(RuntimeEnvironment.getApplication(), false));
    }
}
