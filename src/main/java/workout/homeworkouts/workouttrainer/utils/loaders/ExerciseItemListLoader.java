/*
 * Resolves each plan entry of the active mode to its Exercise by looking up the exercise id in
 * DataManager's shared exercise map, keeping plan order.
 */
package workout.homeworkouts.workouttrainer.utils.loaders;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import workoutlib.data.model.vo.Exercise;
import workout.homeworkouts.workouttrainer.plan.PlanEntry;
import workout.homeworkouts.workouttrainer.utils.DataManager;

public class ExerciseItemListLoader implements Loader<List<Exercise>> {
    private WeekPlanLoader weekPlanLoader;


    public ExerciseItemListLoader() {
        this.weekPlanLoader = new WeekPlanLoader();
    }


    public List<Exercise> loadExerciseList(Context context, int day) {
        List<PlanEntry> ids = weekPlanLoader.load(context, day);
        List<Exercise> result = new ArrayList<>();

        // WeekPlanLoader returns null for type 10 in workout mode because it keeps DayLoader's
        // getCustom, so that case yields an empty list here.
        if (ids != null) {
            for (PlanEntry entry : ids) {
                Integer id = entry.getExerciseId();
                // Adds null for an id not in exerciseMap.
                result.add(DataManager.getInstance(context).exerciseMap.get(id));
            }
        }

        return result;
    }
}
