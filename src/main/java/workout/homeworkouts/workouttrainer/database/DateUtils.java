package workout.homeworkouts.workouttrainer.database;

import java.util.Calendar;

/**
 * Date helpers using Calendar.
 * 使用Calendar的日期助手。
 */
public class DateUtils {

    /** Current time in millis. 当前时间（毫秒）。 */
    public static long now() {
        return System.currentTimeMillis();
    }

    /** Start of day as epoch millis. 当天开始时间（毫秒）。 */
    public static long startOfDay(long epochMillis) {
        // Uses the default time zone, so midnight is local midnight.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(epochMillis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Month is zero-based: 1 is February, valid range 0 to 11; other values throw.
     */
    public static int getDaysInMonth(int year, int month) {
        int[] daysPerMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        // February gets 29 days when the year divides by 4 but not 100, or divides by 400.
        if (month == 1) {
            if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
                return daysPerMonth[month] + 1;
            }
        }
        return daysPerMonth[month];
    }

    /**
     * Counts calendar days between local midnights, for example 23:00 to 01:00 the next day gives
     * 1; negative when to is before from.
     */
    public static int getDaysBetween(long from, long to) {
        long startOfDay = truncateToDay(from);
        long toStartOfDay = truncateToDay(to);
        long diff = toStartOfDay - startOfDay;
        // Rounded so that days shortened or lengthened by a DST change still count as whole days
        return (int) Math.round((double) diff / 86400000L);
    }

    /**
     * Same result as startOfDay.
     */
    public static long truncateToDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
