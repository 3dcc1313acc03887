/*
 * Orders AlarmSetting values by time of day, earlier first: hour decides and minute breaks ties,
 * so 7:30 sorts before 8:05 and equal times compare as 0.
 */
package workout.homeworkouts.workouttrainer.utils;

import java.util.Comparator;

import workout.homeworkouts.workouttrainer.model.AlarmSetting;

public class ExerciseOrderComparator implements Comparator<AlarmSetting> {

    @Override
    public int compare(AlarmSetting lhs, AlarmSetting rhs) {
        if (lhs.hour > rhs.hour) {
            return 1;
        } else if (lhs.hour == rhs.hour) {
            if (lhs.minute > rhs.minute) {
                return 1;
            } else if (lhs.minute == rhs.minute) {
                return 0;
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }
}
