package workout.homeworkouts.workouttrainer.utils.loaders;

import android.content.Context;

import workout.homeworkouts.workouttrainer.model.ExerciseSet;

/**
 * Provides the exercise set at the given index of the day's list
 */
public class ExerciseAtLoader implements Loader<ExerciseSet> {
    /**
     * Fixed at construction; an index outside the day's list throws IndexOutOfBoundsException.
     */
    private int index;
    private ExerciseListLoader exerciseListLoader;


    public ExerciseAtLoader(int index) {
        this.index = index;
        this.exerciseListLoader = new ExerciseListLoader();
    }


    public ExerciseSet loadExercise(Context context, int day) {
        // Null when the session table has no entry for that exercise id.
        return exerciseListLoader.loadExercises(context, day).get(index);
    }
}
