/*
 * Helpers for weekly goals. isGoalConfigured checks that both a goal and a start day are stored.
 * getWeekBounds finds the week containing a date, given the weekday the week starts on.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;

import java.util.Calendar;

import workout.homeworkouts.workouttrainer.database.Prefs;

public class WeekHelper {
    public static boolean isGoalConfigured(Context context) {
        int goal = Prefs.getIntPref(context, "exercise_goal", -1);
        int firstDay = Prefs.getGoalStartDay(context);
        // True only when neither preference holds its -1 default.
        return !(goal == -1 || firstDay == -1);
    }

    /**
     * Returns seven timestamps: midnight of each of the first six days and 23:59:59.999 of the
     * seventh, so entries 0 and 6 bound the week.
     */
    public static long[] getWeekBounds(long dateMillis, int startDay) {
        long[] weekBounds = new long[7];
        try {
            Calendar calendar = Calendar.getInstance();

            calendar.setTimeInMillis(dateMillis);
            calendar.setFirstDayOfWeek(startDay);

            // Field 7 is DAY_OF_WEEK; field 5 below is DAY_OF_MONTH.
            int currentDay = calendar.get(7);
            int diff = startDay - currentDay;
            // Moves back to the most recent start day. Example with a Monday start (2): from a
            // Wednesday (4), diff is -2, so it moves back 2 days. From a Sunday (1), diff is 1, so
            // it moves 2 - 7 - 1 = -6 days.
            if (diff <= 0) {
                calendar.add(5, diff);
            } else {
                calendar.add(5, (startDay - 7) - currentDay);
            }

            // Fields 11 to 14 are hour of day, minute, second and millisecond.
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.set(14, 0);
            weekBounds[0] = calendar.getTimeInMillis();
            for (int i = 1; i < 6; i++) {
                calendar.add(5, 1);
                weekBounds[i] = calendar.getTimeInMillis();
            }

            calendar.add(5, 1);
            calendar.set(11, 23);
            calendar.set(12, 59);
            calendar.set(13, 59);
            calendar.set(14, 999);
            weekBounds[6] = calendar.getTimeInMillis();
        } catch (Exception e) {
            // On failure, entries not yet filled stay 0.
            e.printStackTrace();
        }
        return weekBounds;
    }
}
