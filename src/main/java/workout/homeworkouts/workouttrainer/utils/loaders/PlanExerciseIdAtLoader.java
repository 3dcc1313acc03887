/*
 * Reads the exercise id of the plan entry at the index fixed at construction, from the active
 * mode's plan list; an index outside the list throws IndexOutOfBoundsException from List.get.
 */
package workout.homeworkouts.workouttrainer.utils.loaders;

import android.content.Context;

/**
 * Loads exercise id from the plan list
 */
public class PlanExerciseIdAtLoader implements Loader<Integer> {
    private int index;
    private WeekPlanLoader weekPlanLoader;


    public PlanExerciseIdAtLoader(int index) {
        this.index = index;
        this.weekPlanLoader = new WeekPlanLoader();
    }


    public Integer loadExerciseId(Context context, int day) {
        return weekPlanLoader.load(context, day).get(index).getExerciseId();
    }
}
