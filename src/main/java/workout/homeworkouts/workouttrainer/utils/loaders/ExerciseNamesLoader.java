package workout.homeworkouts.workouttrainer.utils.loaders;

import android.content.Context;

import java.util.List;

import workoutlib.data.model.vo.Exercise;

/**
 * Provides the names of all exercises in the day's list
 */
public class ExerciseNamesLoader implements Loader<String[]> {
    private ExerciseItemListLoader exerciseListLoader;


    public ExerciseNamesLoader() {
        this.exerciseListLoader = new ExerciseItemListLoader();
    }


    /**
     * One name per plan entry, in plan order; an empty plan gives an empty array. An id missing
     * from exerciseMap throws NullPointerException here.
     */
    public String[] loadExerciseNames(Context context, int day) {
        List<Exercise> exercises = exerciseListLoader.loadExerciseList(context, day);
        String[] names = new String[exercises.size()];
        for (int i = 0; i < exercises.size(); i++) {
            names[i] = exercises.get(i).name;
        }
        return names;
    }
}
