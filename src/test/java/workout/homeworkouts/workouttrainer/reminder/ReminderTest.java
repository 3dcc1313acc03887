package workout.homeworkouts.workouttrainer.reminder;

import static org.junit.Assert.assertEquals;

import android.app.AlarmManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /** The default 20:00 reminder is set once; "snooze" adds a 10-minute alarm and keeps the daily one. */
    @Test
    public void snoozeKeepsTheDailyReminder() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ReminderManager.setDefaultReminderIfNeeded(context);
        int daily = alarms.getScheduledAlarms().size();
        assertEquals(true, daily > 0);

        new ReminderNotifier(context).scheduleLaterReminder();
        assertEquals(daily + 1, alarms.getScheduledAlarms().size());
    }
}
