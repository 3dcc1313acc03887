package workout.homeworkouts.workouttrainer.utils.loaders;

/**
 * Common type for the loaders that provide data for a workout type
 *
 * @param <T> type of the returned object, if any
 */
public interface Loader<T> {
}
