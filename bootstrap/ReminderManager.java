// TEMPORARY bootstrap copy: only the members the reminder list and dialog need, until reminder/ReminderManager compiles.
// Delete this file when src/main/java/.../reminder/ReminderManager.java comes into the build (the duplicate class fails the build).
package workout.homeworkouts.workouttrainer.reminder;

import android.content.Context;

public class ReminderManager {
    private static ReminderManager instance;

    public static synchronized ReminderManager getInstance() {
        if (instance == null) {
            instance = new ReminderManager();
        }
        return instance;
    }

    public static void setDefaultReminderIfNeeded(Context context) {
    }

    public void addReminder(Context context, String timeString) {
    }

    public void clearReminders(Context context) {
    }

    public void refreshAlarms(Context context) {
    }
}
