/*
 * A time of day held as hour and minute, with a checked flag. format gives 24-hour "H:mm" or
 * 12-hour time with a localized AM/PM label taken from resources. The label goes before or after
 * the time, as LanguageUtils reports for the locale.
 */
package workout.homeworkouts.workouttrainer.model;

import android.content.Context;

import java.util.Locale;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.utils.LanguageUtils;

public class TimeOfDay {

  public int hour;
  public int minute;
  public boolean checked = false;

  public TimeOfDay() {
  }

  public TimeOfDay(int hour, int minute) {
    this.hour = hour;
    this.minute = minute;
  }

  public TimeOfDay(int hour, int minute, boolean checked) {
    this.hour = hour;
    this.minute = minute;
    this.checked = checked;
  }

  private String formatTime(Context context, int hour, int minute) {

    // Mapping: 0 becomes 12 AM, 12 stays 12 PM, and 15 becomes 3 PM. hour here is the parameter,
    // so the field is not changed.
    boolean isPm = (hour >= 12);
    if (isPm && hour != 12) {
      hour -= 12;
    } else if (hour == 0) {
      hour = 12;
    }

    StringBuilder dateToStr = new StringBuilder();
    dateToStr.append(hour);
    dateToStr.append(":");
    // Minutes are padded to two digits with English digits, so 7 prints as "07".
    dateToStr.append(String.format(Locale.ENGLISH, "%02d", minute));

    // some locales put the AM/PM label before the time
    if (LanguageUtils.isAmPmPrefixed(context)) {
      // The space is inserted at index 0 first, then the label, giving "label time".
      dateToStr.insert(0, " ");
      dateToStr.insert(0, getAmPmLabel(context, isPm));
    } else {
      dateToStr.append(" ");
      dateToStr.append(getAmPmLabel(context, isPm));
    }
    return dateToStr.toString();
  }

  private String getAmPmLabel(Context context, boolean isPm) {
    return isPm ? context.getResources().getString(R.string.time_format_pm)
        : context.getResources().getString(R.string.time_format_am);
  }

  public String format(Context context, boolean hours24format) {
    String label;
    if (hours24format) {
      // Hours are not padded, so 9:05 prints as "9:05" rather than "09:05".
      label = hour + ":" + String.format(Locale.ENGLISH, "%02d", minute);
    } else {
      label = formatTime(context, hour, minute);
    }
    return label;
  }
}
