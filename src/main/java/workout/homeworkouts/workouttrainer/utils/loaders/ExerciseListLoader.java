/*
 * Pairs each plan entry of the active mode with its ExerciseSet from SessionTable, keeping plan
 * order so that index i of the result matches entry i.
 */
package workout.homeworkouts.workouttrainer.utils.loaders;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import workout.homeworkouts.workouttrainer.plan.PlanEntry;
import workout.homeworkouts.workouttrainer.model.ExerciseSet;
import workout.homeworkouts.workouttrainer.utils.SessionTable;

/**
 * Loads the exercise sets for all entries of the day's plan
 */
public class ExerciseListLoader implements Loader<List<ExerciseSet>> {
    private WeekPlanLoader weekPlanLoader;


    public ExerciseListLoader() {
        this.weekPlanLoader = new WeekPlanLoader();
    }


    public List<ExerciseSet> loadExercises(Context context, int currentDay) {
        List<PlanEntry> entries = weekPlanLoader.load(context, currentDay);
        List<ExerciseSet> result = new ArrayList<>();

        // The session map is chosen by the day number even when the plan came from the stored
        // stretch type. An exercise id absent from the map adds null to the result.
        Map<Integer, ExerciseSet> sessions = SessionTable.sessionsFor(currentDay);
        for (PlanEntry id : entries) {
            result.add(sessions.get(id.getExerciseId()));
        }
        return result;
    }
}
