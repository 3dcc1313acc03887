/*
 * Counts the entries in the active mode's plan by taking the length of the image-id array from
 * ExerciseIdsLoader; an empty plan gives 0.
 */
package workout.homeworkouts.workouttrainer.utils.loaders;

import android.content.Context;

/**
 * Loads the count of IDs today
 */
public class IdCountLoader implements Loader<Integer> {
    private ExerciseIdsLoader idsLoader;


    public IdCountLoader() {
        this.idsLoader = new ExerciseIdsLoader();
    }


    public Integer countIds(Context context, int day) {
        return idsLoader.loadExerciseIds(context, day).length;
    }
}
