/*
 * Shared English-locale date and time patterns held as static formatters. getCurrentDateString
 * stores the current instant in currentDate and returns it as a four-digit year, month and day
 * joined by hyphens.
 */
package workout.homeworkouts.workouttrainer.dialog.weightsetdialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormats {
    static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    static SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH);
    static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
    static Date currentDate;

    public static String getCurrentDateString() {
        currentDate = new Date();
        return dateFormat.format(currentDate);
    }
}
