/*
 * Turns the active mode's plan list from WeekPlanLoader into an int array of image ids, one per
 * entry, in plan order.
 */
package workout.homeworkouts.workouttrainer.utils.loaders;

import android.content.Context;

import java.util.List;

import workout.homeworkouts.workouttrainer.plan.PlanEntry;

/**
 * Provides the array of image ids of the day's plan entries
 */
public class ExerciseIdsLoader implements Loader<int[]> {
    private WeekPlanLoader weekPlanLoader;


    public ExerciseIdsLoader() {
        this.weekPlanLoader = new WeekPlanLoader();
    }


    public int[] loadExerciseIds(Context context, int day) {
        // Expects a non-null list; an empty plan gives an empty array.
        List<PlanEntry> list = weekPlanLoader.load(context, day);
        int[] ids = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            ids[i] = list.get(i).getImageId();
        }
        return ids;
    }
}
