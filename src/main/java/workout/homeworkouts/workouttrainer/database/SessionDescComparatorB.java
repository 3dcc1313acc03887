/*
 * Sorts sessions by descending start; Long.compare avoids the overflow that subtracting longs
 * could cause.
 */
package workout.homeworkouts.workouttrainer.database;

import java.util.Comparator;

import workout.homeworkouts.workouttrainer.model.WorkoutSession;

final class SessionDescComparatorB implements Comparator<WorkoutSession> {
    @Override
    public int compare(WorkoutSession a, WorkoutSession b) {
        return Long.compare(b.start, a.start);
    }
}
