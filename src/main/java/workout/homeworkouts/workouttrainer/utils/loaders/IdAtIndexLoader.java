package workout.homeworkouts.workouttrainer.utils.loaders;

import android.content.Context;

/**
 * Helper loader to retrieve an id of the day's list based on the index
 * How to use:
 * 1.  create IdAtIndexLoader(index)
 * 2.  call .loadIdAt(context, day)
 */
public class IdAtIndexLoader implements Loader<Integer> {
    private ExerciseIdsLoader idsLoader;
    private int index;


    public IdAtIndexLoader(int index) {
        this.idsLoader = new ExerciseIdsLoader();
        this.index = index;
    }


    /**
     * Returns the image id at index; an index outside the day's plan throws
     * ArrayIndexOutOfBoundsException.
     */
    public Integer loadIdAt(Context context, int day) {
        int[] ids = idsLoader.loadExerciseIds(context, day);

        return ids[index];
    }
}
