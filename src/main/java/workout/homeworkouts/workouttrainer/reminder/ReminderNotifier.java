/*
 * Builds and posts the app's notifications and the short follow-up alarms behind their buttons.
 * The workout reminder is posted with id 0 and opens MainActivity, and its "later" action makes
 * Receiver call scheduleLaterReminder, which re-sends the reminder action ten minutes on. The
 * exercise notification uses id 3 and opens ExerciseActivity, and scheduleSnooze re-sends its
 * action after thirty minutes. Channels are created in the constructor and again before each post,
 * and both posting methods apply the saved language index before reading strings.
 */
package workout.homeworkouts.workouttrainer.reminder;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import workout.homeworkouts.workouttrainer.ExerciseActivity;
import workout.homeworkouts.workouttrainer.MainActivity;
import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.database.DateUtils;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.database.WorkoutSessionCache;
import workout.homeworkouts.workouttrainer.setting.SettingReminderActivity;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.LanguageUtils;

public class ReminderNotifier {
    /**
     * Supplies resources, preferences and system services to every method.
     */
    private Context context;

    // Snooze and later delays.
    private static final long SNOOZE_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(30);
    /**
     * Both delays count from the moment the alarm is set: 30 minutes for the exercise snooze and
     * 10 for the reminder.
     */
    private static final long LATER_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(10);

    public ReminderNotifier(Context c) {
        context = c;
        createNotificationChannels();
    }

    /**
     * Picks one entry of the reminder_random array uniformly; the array must not be empty, since
     * nextInt(0) throws.
     */
    private String getRandomReminderText() {
        String[] textsArray = context.getResources().getStringArray(R.array.reminder_random);
        Random random = new Random();
        int randomNumber = random.nextInt(textsArray.length);
        return textsArray[randomNumber];
    }

    /**
     * Android 8.0 (API 26) and later require a channel per notification; each channel is created
     * only if missing, because once created the system keeps its settings and ignores a new
     * importance or sound.
     */
    private void createNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    // Common channel.
                    if (notificationManager.getNotificationChannel("normal") == null) {
                        // Both notifications in this class are posted on this loud channel: high
                        // importance, vibration and the default notification sound.
                        NotificationChannel notificationChannel =
                                new NotificationChannel("normal",
                                        context.getString(R.string.app_name),
                                        NotificationManager.IMPORTANCE_HIGH);

                        notificationChannel.enableVibration(true);
                        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        notificationChannel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);

                        notificationManager.createNotificationChannel(notificationChannel);
                    }

                    // Exercise channel.
                    if (notificationManager.getNotificationChannel("exercise") == null) {
                        // The "exercise" channel is created silent, with default importance and no
                        // vibration.
                        NotificationChannel notificationChannel =
                                new NotificationChannel("exercise",
                                        context.getString(R.string.app_name),
                                        NotificationManager.IMPORTANCE_DEFAULT);
                        notificationChannel.enableVibration(false);
                        notificationChannel.setSound(null, null);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes every notification the app has posted, reminder and exercise alike.
     */
    public void cancelAllNotifications() {
        try {
            NotificationManager noti = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            noti.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onProgress(int progress, int daysLegth) {

    }

    /**
     * Dismisses the exercise notification (id 3) and arms a one-shot alarm 30 minutes away;
     * Receiver answers it with showExerciseNotification unless voice is enabled or the countdown
     * service is running. Request code 3 with FLAG_UPDATE_CURRENT makes a second snooze move the
     * pending alarm instead of adding another.
     */
    public void scheduleSnooze() {
        NotificationManager noti = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        noti.cancel(3);

        // Set the alarm.
        long timeMillis = Calendar.getInstance().getTimeInMillis() + SNOOZE_DELAY_MILLIS;
        Intent intent = new Intent(context, Receiver.class);
        intent.setAction("workout.homeworkouts.workouttrainer.reminder.exercisesnooze");
        intent.putExtra("from_notification", true);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, timeMillis, pendingIntent);
        Prefs.putBoolPref(context, "workout_snoozed", true);
    }

    /**
     * Removes only the workout reminder, which is posted with id 0.
     */
    public void cancelReminderNotification() {
        try {
            NotificationManager noti = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            noti.cancel(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {

    }

    /**
     * Dismisses the reminder (id 0) and re-sends the reminder action ten minutes later, so
     * Receiver posts it again after its day check.
     */
    public void scheduleLaterReminder() {
        NotificationManager noti = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        noti.cancel(0);

        // Set the alarm.
        long timeMillis = Calendar.getInstance().getTimeInMillis() + LATER_DELAY_MILLIS;

        Intent intent = new Intent(context, Receiver.class);
        // A request code of its own: the stored reminders use 2048 and up with the same action, and
        // sharing one would make this alarm replace the first reminder's.
        int id = 1024;
        intent.setAction("workout.homeworkouts.workouttrainer.reminder");
        intent.putExtra("id", id);

        // Code 1024 with FLAG_UPDATE_CURRENT makes a second press of later replace this alarm
        // rather than add one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, timeMillis, pendingIntent);
    }

    public void showReminderNotification() {
        createNotificationChannels();
        // No reminder is posted while the session cache has pause or voice enabled.
        if (WorkoutSessionCache.getInstance(context).pauseEnabled) {
            return;
        }

        if (WorkoutSessionCache.getInstance(context).voiceEnabled) {
            return;
        }

        // -1 is the value used when no language index was saved; the index is applied before any
        // string below is read.
        int index = Prefs.getIntPref(context, "langage_index", -1);
        LanguageUtils.setLanguageIndex(context, index);

        // Counts each reminder that reaches the posting step, after the pause and voice checks.
        AnalyticsUtils.logEvent(context, "checklist", "提醒-提醒到达数");
        NotificationManager notificationManager =
                (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "normal");

        // Go straight to the main activity.
        Intent activityIntent = new Intent(context, MainActivity.class);
        activityIntent.putExtra("from", "FROM_NOTIFICATION");
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its extra
        // on each post.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        builder.setSmallIcon(R.drawable.icon_nofitication);
        builder.setContentTitle(context.getString(R.string.app_name));


        String text = context.getString(R.string.notification_text);

        // The default text is replaced when the last workout was 3 or more days ago: 5 days puts
        // "5" into the by-day text, while a stored 0 means no workout yet and keeps the default.
        long lastExerciseTimestamp = Prefs.getLongPref(context, "last_exercise_time", 0L);
        if (lastExerciseTimestamp > 0) {
            int days = DateUtils.getDaysBetween(lastExerciseTimestamp, System.currentTimeMillis());
            if (days >= 3) {
                text = context.getString(R.string.notification_text_by_day, String.valueOf(days));
            }
        }

        long firstUseTimeStamp = Prefs.getLongPref(context, "first_use_day", 0L);
        String language = context.getResources().getConfiguration().locale.getLanguage();

        // For English only, and only once first_use_day is saved, the text is chosen again: 3 or
        // more days since the last workout gives reminder_x_day, exactly 2 days since first use
        // gives notification_text_test, and anything else gives a random text. Example: first use
        // 2 days ago with no workout yet picks notification_text_test, since daysLast is ignored
        // while lastExerciseTimestamp is 0.
        if (!TextUtils.isEmpty(language) && TextUtils.equals(language.toLowerCase(), "en")) {
            if (firstUseTimeStamp > 0) {
                int daysLast = DateUtils.getDaysBetween(lastExerciseTimestamp, System.currentTimeMillis());
                int daysFrist = DateUtils.getDaysBetween(firstUseTimeStamp, System.currentTimeMillis());

                Log.e("--reminder--", daysLast + "no  first" + daysFrist);

                if (lastExerciseTimestamp > 0 && daysLast >= 3) {
                    text = context.getString(R.string.reminder_x_day, daysLast + "");
                } else if (daysFrist == 2) {
                    text = context.getString(R.string.notification_text_test);
                }else {
                    text = getRandomReminderText();
                }
            }
        }

        // Saves the exact text shown under curr_reminder_tip, overwriting the previous one.
        Prefs.putStringPref(context,"curr_reminder_tip",text);
        builder.setContentText(text);

        builder.setColor(Color.WHITE);
        builder.setContentIntent(pendingIntent);

        // Add the later action.
        Intent laterIntent = new Intent(context, Receiver.class);
        // Code 2048 is also the first stored reminder's alarm code, but the actions differ, so the
        // two broadcast PendingIntents stay distinct.
        int id = 1024 * 2;
        laterIntent.setAction("workout.homeworkouts.workouttrainer.reminder.later");
        laterIntent.putExtra("id", id);

        PendingIntent laterPendingIntent = PendingIntent.getBroadcast(
                context, id, laterIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        // Intent for the notification settings
        Intent setTimeIntent = new Intent(context, SettingReminderActivity.class);
        // Code 2049 belongs to an activity PendingIntent, which is kept apart from broadcast
        // PendingIntents with the same code.
        int id2 = 1024 * 2 + 1;
        setTimeIntent.putExtra("id", id2);
        setTimeIntent.putExtra("from_notification", true);//来自通知的

        PendingIntent setTimePendingIntent = PendingIntent.getActivity(
                context, id2, setTimeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        // Icon 0 leaves the actions without icons; the snooze button sends the later broadcast and
        // the settings button opens SettingReminderActivity.
        builder.addAction(0, context.getString(R.string.snooze),
                laterPendingIntent);
        builder.addAction(0, context.getString(R.string.setting),
                setTimePendingIntent);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);

        Notification notification = builder.build();
        // Id 0 replaces any earlier reminder still showing, and it is the id that
        // cancelReminderNotification and scheduleLaterReminder remove.
        notificationManager.notify(0, notification);
    }

    /**
     * Posts the exercise prompt without the pause and voice checks of showReminderNotification;
     * Receiver makes its own voice and service checks before calling it.
     */
    public void showExerciseNotification() {
        createNotificationChannels();
        int index = Prefs.getIntPref(context, "langage_index", -1);
        LanguageUtils.setLanguageIndex(context, index);

        AnalyticsUtils.logEvent(context, "checklist", "提醒-提醒到达数");
        NotificationManager notificationManager =
                (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
        // Posted on the loud "normal" channel, like the reminder.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "normal");

        // Go straight to the exercise activity.
        Intent activityIntent = new Intent(context, ExerciseActivity.class);
        activityIntent.putExtra("from_notification", true);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        builder.setSmallIcon(R.drawable.icon_nofitication);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(context.getString(R.string.notification_text));

        builder.setColor(Color.WHITE);
        builder.setContentIntent(pendingIntent);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);

        Notification notification = builder.build();
        // Id 3 is the one scheduleSnooze cancels, and posting again replaces a notification still
        // on screen.
        notificationManager.notify(3, notification);
    }
}
