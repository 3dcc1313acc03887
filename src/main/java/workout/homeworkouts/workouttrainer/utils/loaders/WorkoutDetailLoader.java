/*
 * Builds a WorkoutPlan for the active mode's plan by walking the plan entries once and filling
 * four parallel collections at the same index. Each index holds the exercise set from SessionTable
 * for the day, the name and description from DataManager's exercise map, and the entry's own image
 * id. Entry order is kept, so index i in each collection refers to the same plan entry.
 */
package workout.homeworkouts.workouttrainer.utils.loaders;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import workoutlib.data.model.vo.Exercise;
import workout.homeworkouts.workouttrainer.plan.PlanEntry;
import workout.homeworkouts.workouttrainer.model.ExerciseSet;
import workout.homeworkouts.workouttrainer.model.WorkoutPlan;
import workout.homeworkouts.workouttrainer.utils.DataManager;
import workout.homeworkouts.workouttrainer.utils.SessionTable;

/**
 * Provides circuit and exercise data in the form of {@link WorkoutPlan} object
 */
public class WorkoutDetailLoader implements Loader<WorkoutPlan> {
    private WeekPlanLoader weekPlanLoader;


    public WorkoutDetailLoader() {
        this.weekPlanLoader = new WeekPlanLoader();
    }


    public WorkoutPlan loadWorkoutDetail(Context context, int day) {
        List<PlanEntry> ids = weekPlanLoader.load(context, day);
        int numberOfIds = ids.size();
        List<ExerciseSet> exerciseSets = new ArrayList<>();
        String[] exerciseNames = new String[numberOfIds];
        String[] exerciseDesc = new String[numberOfIds];
        int[] exerciseImagesIds = new int[numberOfIds];

        // The session map follows the day argument even when the plan came from the stored stretch
        // type.
        Map<Integer, ExerciseSet> sessions = SessionTable.sessionsFor(day);
        Map<Integer, Exercise> exercisesById = DataManager.getInstance(context).exerciseMap;
        for (int i = 0; i < ids.size(); i++) {
            PlanEntry entry = ids.get(i);
            int id = entry.getExerciseId();
            exerciseSets.add(sessions.get(id));
            // Every plan exercise id must be in exerciseMap, because name and description are read
            // without a null check. An id missing only from the session table just stores null in
            // exerciseSets.
            exerciseNames[i] = exercisesById.get(id).name;
            exerciseDesc[i] = exercisesById.get(id).description;
            exerciseImagesIds[i] = entry.getImageId();
        }

        return new WorkoutPlan(exerciseSets, exerciseNames, exerciseDesc, exerciseImagesIds);
    }
}
