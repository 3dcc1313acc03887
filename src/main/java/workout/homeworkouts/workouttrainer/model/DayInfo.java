/*
 * Splits a millisecond timestamp into day of month, month and year in the default time zone. It
 * also keeps a formatted date string, plus slots for a selection flag and a WorkoutHistory.
 */
package workout.homeworkouts.workouttrainer.model;

import java.util.Calendar;

import workout.homeworkouts.workouttrainer.utils.DateUtils;

public class DayInfo {

  public boolean selected;
  public int dayOfMonth = 0;
  public int month = 0;
  public int year = 0;
  public String dateString = "";

  public WorkoutHistory history;

  public DayInfo(long millis) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(millis);
    // Clearing the time fields makes dateString come from local midnight, so any time on the same
    // day gives the same string.
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    this.dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
    // Calendar.MONTH is zero-based, so January is stored as 0.
    this.month = calendar.get(Calendar.MONTH);
    this.year = calendar.get(Calendar.YEAR);
    this.dateString = DateUtils.formatDate(calendar.getTimeInMillis());
  }
}
