/*
 * Formats a millisecond time as year-month-day and compares two dates by calendar day, both in the
 * device's default time zone.
 */
package workout.homeworkouts.workouttrainer.utils;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static String formatDate(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        // Fields are not zero-padded and Calendar.MONTH counts from 0, so the ninth day of the
        // first month gives year-0-9.
        return year + "-" +
                month +
                "-" +
                day;
    }

    public static boolean isSameDay(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);

        // Time of day is ignored; only year, month and day of month must match.
        boolean sameYear = calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
        boolean sameMonth = calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH);
        boolean sameDayOfMonth = calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);

        return sameYear && sameMonth && sameDayOfMonth;
    }

}
