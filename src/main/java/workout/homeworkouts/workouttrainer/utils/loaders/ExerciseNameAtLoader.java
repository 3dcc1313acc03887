package workout.homeworkouts.workouttrainer.utils.loaders;

import android.content.Context;

/**
 * Loads the video of the exercise at the given index of the day's list
 */
public class ExerciseNameAtLoader implements Loader<String> {
    private int index;
    private ExerciseItemListLoader exerciseListLoader;


    public ExerciseNameAtLoader(int index) {
        this.index = index;
        this.exerciseListLoader = new ExerciseItemListLoader();
    }


    /**
     * Returns the video field of the exercise at index, not its name; an index past the list end
     * throws.
     */
    public String loadExerciseName(Context context, int day) {
        return this.exerciseListLoader.loadExerciseList(context, day).get(index).video;
    }
}
