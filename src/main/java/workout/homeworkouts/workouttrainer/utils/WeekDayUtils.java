/*
 * Converts between a 0–2 index and the Calendar day values 1, 2 and 7, and looks up their names in
 * R.array.week. toCalendarDay and toWeekIndex undo each other; any other input gives -1, or null
 * for names.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;

import workout.homeworkouts.workouttrainer.R;

public class WeekDayUtils {
    public static int toCalendarDay(int weekIndex) {
        switch (weekIndex) {
            case 0:
                // Example: toCalendarDay(2) returns 7, and toWeekIndex(7) returns 2 again.
                return 1;
            case 1:
                return 2;
            case 2:
                return 7;
        }
        return -1;
    }

    public static String getWeekDayName(Context context, int calendarDay) {
        String[] weekDays = context.getResources().getStringArray(R.array.week);

        switch (calendarDay) {
            case 1:
                // Calendar day N maps to array entry N minus one, so the array needs at least
                // seven entries in calendar order.
                return weekDays[0];
            case 2:
                return weekDays[1];
            case 7:
                return weekDays[6];
        }
        return null;
    }

    public static String[] getWeekDayNames(Context context) {
        String[] weekDays = context.getResources().getStringArray(R.array.week);
        // Entries come in the same order as the indexes toWeekIndex returns.
        return new String[]{weekDays[0], weekDays[1], weekDays[6]};
    }

    public static int toWeekIndex(int calendarDay) {
        switch (calendarDay) {
            case 1:
                return 0;          // Sunday
            case 2:
                return 1;          // Monday
            case 7:
                return 2;          // Saturday
        }
        return -1;
    }
}
