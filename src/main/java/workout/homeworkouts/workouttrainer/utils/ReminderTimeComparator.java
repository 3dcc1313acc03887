/*
 * Orders Reminder objects by time of day, earliest first. It is a raw Comparator, so any argument
 * that is not a Reminder fails the cast.
 */
package workout.homeworkouts.workouttrainer.utils;

import java.util.Comparator;

import workout.homeworkouts.workouttrainer.model.Reminder;

public class ReminderTimeComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareTime((Reminder) o1, (Reminder) o2);
    }

    public int compareTime(Reminder object1, Reminder object2) {
        int retValue = 1;
        if (object1.hour > object2.hour) {
            retValue = 1;
        } else if (object1.hour == object2.hour) {
            // Minutes decide only when the hours are equal: 7:30 against 7:45 gives -1, and 7:30
            // against 7:30 gives 0.
            retValue = object1.minute > object2.minute ? 1 : (object1.minute == object2.minute ? 0 : -1);
        } else {
            retValue = -1;
        }
        return retValue;
    }
}
