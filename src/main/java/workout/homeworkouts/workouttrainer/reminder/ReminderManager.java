/*
 * Keeps the user's workout reminders as a JSON array under the "reminders" preference and turns
 * them into AlarmManager alarms that broadcast to Receiver. Stored reminder j gets request code
 * 2048 + j, and the count goes to "reminders_num" so that cancelAlarms can later cancel that same
 * range. A separate cycle alarm with code 1025 fires a day later, and Receiver then rebuilds
 * everything. addReminder and setDefaultReminderIfNeeded finish with refreshAlarms, which cancels
 * before it schedules, and scheduling first moves any legacy "remind_time" setting into the JSON
 * list.
 */
package workout.homeworkouts.workouttrainer.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.model.AlarmSetting;
import workout.homeworkouts.workouttrainer.utils.ExerciseOrderComparator;

public class ReminderManager {
    private static ReminderManager instance;

    private ReminderManager() {

    }

    /**
     * Creates the single instance lazily; synchronized so that concurrent first calls cannot
     * create two.
     */
    public static synchronized ReminderManager getInstance() {
        if (instance == null) {
            instance = new ReminderManager();
        }
        return instance;
    }

    /**
     * Schedules a default reminder (8pm, all days) if not already scheduled, when the user has not manually set a reminder.
     */
    public static void setDefaultReminderIfNeeded(Context context) {
        boolean defReminderAlreadySet = Prefs.getBoolPref(context, "has_set_def_reminder", false);
        boolean manualReminderSet = Prefs.getBoolPref(context, "has_set_reminder_manually", false);
        // Runs at most once: both flags must be false, it then sets has_set_def_reminder, and a
        // reminder set by hand blocks it for good.
        if (!defReminderAlreadySet && !manualReminderSet) {
            // An existing reminders list is kept and only an empty one gets the default entry, but
            // the flag is set and alarms are refreshed either way.
            if (TextUtils.isEmpty(Prefs.getStringPref(context, "reminders", ""))) {
                // Schedule an 8:00pm reminder the first time.
                String defaultReminders = "[{\"hour\":20,\"minute\":00,\"isSelected\":true,\"repeat\":[true,true,true,true,true,true,true]}]";
                Prefs.putStringPref(context, "reminders", defaultReminders);
            }

            Prefs.putBoolPref(context, "has_set_def_reminder", true);
            ReminderManager.getInstance().refreshAlarms(context);
        }
    }

    /**
     * Cancels by rebuilding PendingIntents that match the scheduled ones: same Receiver component,
     * action and request code, since extras are not compared. It relies on reminders_num from the
     * last scheduling, so it has to run before scheduleAlarms overwrites that count.
     */
    public void cancelAlarms(Context context) {
        try {
            Intent intent = new Intent(context, Receiver.class);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            // Cancel existing workout reminders.
            int remindersNumber = Prefs.getIntPref(context, "reminders_num", 0);
            // With reminders_num = 3 this cancels request codes 2048, 2049 and 2050; a count of 0
            // skips the loop.
            for (int i = 0; i < remindersNumber; ++i) {
                intent.setAction("workout.homeworkouts.workouttrainer.reminder");
                int id = 1024 * 2 + i; // Must be distinct for each alarm setting.
                intent.putExtra("id", id);

                PendingIntent pendingIntent =
                        PendingIntent.getBroadcast(
                                context,
                                id,
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                alarmManager.cancel(pendingIntent);
            }

            // Cancel the cycle update event.
            intent = new Intent(context, Receiver.class);
            intent.setAction("workout.homeworkouts.workouttrainer.reminder.cycle");
            int id = 1024 + 1;
            intent.putExtra("id", id);

            PendingIntent pendingIntent =
                    PendingIntent.getBroadcast(
                            context,
                            id,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarmManager.cancel(pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses "H:MM" text such as "7:30" into a selected reminder that repeats on all seven days,
     * merges it into the stored list, sorts and saves the list, and refreshes every alarm.
     */
    public void addReminder(Context context, String timeString) {
        Log.e("--reminder--", "--" + timeString);
        if (!TextUtils.isEmpty(timeString) && timeString.contains(":")) {
            String[] array = timeString.split(":");

            String hoursString = array[0];
            String minuteString = array[1];
            int hour = -1;
            int minute = -1;

            // Both parts must be digits to be parsed; otherwise hour and minute stay -1.
            if (TextUtils.isDigitsOnly(hoursString) && TextUtils.isDigitsOnly(minuteString)) {
                hour = Integer.parseInt(hoursString);
                minute = Integer.parseInt(minuteString);
            }

            AlarmSetting alarm = new AlarmSetting();
            alarm.repeat[0] = alarm.repeat[1] = alarm.repeat[2] = alarm.repeat[3] = alarm.repeat[4] = alarm.repeat[5] = alarm.repeat[6] = true;
            alarm.selected = true;
            alarm.hour = hour;
            alarm.minute = minute;

            String remindersJSONString = Prefs.getStringPref(context, "reminders", "");
            ArrayList<AlarmSetting> allAlarms = new ArrayList<AlarmSetting>();
            // An empty or "[]" list skips parsing; if an entry fails to parse, the entries read
            // before it are kept.
            if (remindersJSONString.contains("[") && !remindersJSONString.equals("[]")) {
                try {
                    JSONArray jsonArray = new JSONArray(remindersJSONString);
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        AlarmSetting setting = new AlarmSetting(object);
                        allAlarms.add(setting);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            allAlarms.add(alarm);
            // The sort can change a reminder's index and with it its request code 2048 + index;
            // refreshAlarms below cancels the old range and schedules the new one, which keeps the
            // alarms in step with the list.
            Collections.sort(allAlarms, new ExerciseOrderComparator());
            JSONArray array1 = new JSONArray();
            for (AlarmSetting a : allAlarms) {
                array1.put(a.toJson());
            }
            Prefs.putStringPref(context, "reminders", array1.toString());
            Log.e("--reminder--", "--" + array1);
            ReminderManager.getInstance().refreshAlarms(context);
            Log.e("--reminder--", "--" + Prefs.getStringPref(context, "reminders", ""));
        } else {
            Log.e("--reminder--", "time is invalid");
        }
    }

    /**
     * Arms one exact-time alarm per selected reminder for its next time within a day, skipping
     * days its repeat flags leave off, then records the list size and arms the one-day cycle
     * alarm. Only today or tomorrow is considered; later days are left to the cycle alarm, which
     * reschedules everything.
     */
    public void scheduleAlarms(Context context, boolean isPeriodicalCycle) {
        // The legacy import runs first so that an old single reminder is already in "reminders"
        // when the list is read.
        importLegacyRemindTime(context);
        String reminders = Prefs.getStringPref(context, "reminders", "");
        // Without a "[" nothing is stored, so neither reminders_num nor the cycle alarm is
        // updated.
        if (!reminders.contains("[")) {
            return;
        }

        ArrayList<AlarmSetting> alarmList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(reminders);
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject object = jsonArray.getJSONObject(i);
                AlarmSetting setting = new AlarmSetting(object);
                alarmList.add(setting);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        for (int j = 0; j < alarmList.size(); ++j) {
            AlarmSetting alarmSetting = alarmList.get(j);
            // Unselected reminders arm nothing but still count toward reminders_num, which keeps
            // index j and request code 2048 + j stable.
            if (alarmSetting.selected) {
                int remindHour = alarmSetting.hour;
                int remindMinutes = alarmSetting.minute;

                Calendar calendar = Calendar.getInstance();
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so day - 1 is today's 0-based
                // index and day itself is tomorrow's, with 7 wrapping to 0.
                int day = calendar.get(Calendar.DAY_OF_WEEK);
                calendar.set(Calendar.HOUR_OF_DAY, remindHour);
                calendar.set(Calendar.MINUTE, remindMinutes);
                calendar.set(Calendar.SECOND, 0);

                Intent intent = new Intent(context, Receiver.class);
                intent.setAction("workout.homeworkouts.workouttrainer.reminder");

                int id = 1024 * 2 + j; // Must be distinct for each alarm setting.
                intent.putExtra("id", id);

                PendingIntent pendingIntent = PendingIntent.getBroadcast(
                        context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                long calTimeMillis = calendar.getTimeInMillis();
                // Example: on a Tuesday (day 3) at 21:00 with a reminder at 20:00, the time has
                // passed, so repeat[3], Wednesday's flag, is checked and the alarm is set 24 hours
                // later, at 20:00 tomorrow; on a Saturday (day 7) the check wraps to repeat[0].
                if (calTimeMillis < System.currentTimeMillis()) {
                    // This time is before now, so push it to the next day.
                    if (alarmSetting.repeat[day > 6 ? 0 : day]) {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, calTimeMillis + 24 * 60 * 60 * 1000, pendingIntent);
                    }
                } else if (!isPeriodicalCycle || alarmList.size() > 1) {
                    // With isPeriodicalCycle set, a time still ahead today is only scheduled when there are several reminders.
                    if (alarmSetting.repeat[day - 1]) {
                        // A time still ahead today uses today's flag, repeat[day - 1]; on a
                        // Tuesday before the reminder time that is repeat[2].
                        alarmManager.set(AlarmManager.RTC_WAKEUP, calTimeMillis, pendingIntent);
                    }
                }
            }
        }
        // Stores how many request codes the list covers so that the next cancelAlarms reaches all
        // of them.
        Prefs.putIntPref(context, "reminders_num", alarmList.size());

        Intent intent = new Intent(context, Receiver.class);
        intent.setAction("workout.homeworkouts.workouttrainer.reminder.cycle");

        int id = 1024 + 1;
        intent.putExtra("id", id);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Receiver answers the cycle action with refreshAlarms, so the schedule rolls forward a
        // day at a time; the reused code 1025 with FLAG_UPDATE_CURRENT makes each new call replace
        // the pending cycle alarm rather than add one.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Set this for 1 day from now. The reminders will be reset then.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
                + AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Cancels first because cancelAlarms reads reminders_num, which is left as it is; on the empty
     * string a later scheduleAlarms returns early.
     */
    public void clearReminders(Context context) {
        cancelAlarms(context);
        Prefs.putStringPref(context, "reminders", "");
    }

    /**
     * Cancel must come first: it rebuilds codes from the old reminders_num, which scheduleAlarms
     * then overwrites with the new count.
     */
    public void resetAlarms(Context context, boolean isPeriodicalCycle) {
        cancelAlarms(context);
        scheduleAlarms(context, isPeriodicalCycle);
    }

    /**
     * Passes false, so a reminder time still ahead today is armed however many reminders exist.
     */
    public void refreshAlarms(Context context) {
        resetAlarms(context, false);
    }

    // Set the reminder if there is legacy reminder info.
    public void importLegacyRemindTime(Context context) {
        try {
            // The "test" default has no colon, so nothing happens when no legacy time was saved,
            // and writing "" after an import keeps it from running again.
            String legacyTime = Prefs.getStringPref(context, "remind_time", "test");
            if (legacyTime.contains(":")) {
                Intent intent = new Intent();
                intent.setAction("workout.homeworkouts.workouttrainer.reminder");

                // Cancels any pending broadcast that matches this action-only Intent with code
                // 1024 before the time is moved into the JSON list.
                int id = 1024;
                intent.putExtra("id", id);

                PendingIntent pendingIntent = PendingIntent.getBroadcast(
                        context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(pendingIntent);

                JSONArray jsonArray = new JSONArray();
                AlarmSetting setting = new AlarmSetting();
                // Example: "21:05" gives hour 21 and minute 5; a part that is not a number throws
                // NumberFormatException, which is caught below.
                String hour = legacyTime.substring(0, legacyTime.indexOf(":"));
                String minutes = legacyTime.substring(legacyTime.indexOf(":") + 1);
                int hourInt = Integer.parseInt(hour);
                int minutesInt = Integer.parseInt(minutes);
                setting.hour = hourInt;
                setting.minute = minutesInt;
                // has_remind defaults to true, so a missing flag imports the reminder as selected.
                if (Prefs.getBoolPref(context, "has_remind", true)) {
                    setting.selected = true;
                } else {
                    setting.selected = false;
                }
                // Parse reminder days.
                String reminderDayString = Prefs.getStringPref(context, "remind_day", "0,1,2,3,4,5,6");
                String[] reminderDaysArray = reminderDayString.split(",");
                if (reminderDaysArray != null && reminderDaysArray.length > 0) {
                    List<String> reminderDays = Arrays.asList(reminderDaysArray);
                    for (int i = 0; i < reminderDays.size(); ++i) {
                        if (!reminderDays.get(i).equals("")) {
                            // Set this time for the day (from legacy [0 .. 6] days data structure).
                            int dayInt = Integer.parseInt(reminderDays.get(i));
                            setting.repeat[dayInt] = true;
                        }
                    }
                }

                jsonArray.put(setting.toJson());
                Prefs.putStringPref(context, "reminders", jsonArray.toString());
                Prefs.putStringPref(context, "remind_time", ""); // Get rid of imported reminder.
                // One reminder now exists, so the next cancelAlarms cancels code 2048.
                Prefs.putIntPref(context, "reminders_num", 1);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
