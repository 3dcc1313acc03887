/*
 * Builds a category's exercise list from its WorkoutPlan. Each Exercise takes the name,
 * description, set and getImageIds value (as its duration) at one index of the plan's parallel
 * arrays. A saved plan-rounds array of matching length sets the order; otherwise plan order is
 * used. getCount asks TitleResourceLoader for the category's value.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.model.Exercise;
import workout.homeworkouts.workouttrainer.model.ExerciseSet;
import workout.homeworkouts.workouttrainer.model.WorkoutPlan;
import workout.homeworkouts.workouttrainer.utils.loaders.TitleResourceLoader;
import workout.homeworkouts.workouttrainer.utils.loaders.WorkoutDetailLoader;

public class WorkoutListLoader {
    public static ArrayList<Exercise> loadWorkoutList(Context context, int category) {
        WorkoutPlan plan = new WorkoutDetailLoader().loadWorkoutDetail(context, category);
        List<ExerciseSet> exerciseSets = plan.getExerciseSets();
        String[] names = plan.getNames();
        String[] descriptions = plan.getDescriptions();
        int[] imageIds = plan.getImageIds();
        ArrayList<Exercise> exercises = new ArrayList<>();
        String[] prefs = Prefs.getPlanRoundsArray(context);
        // Only the lengths are compared. Each stored entry must parse as an in-range int, or
        // parseInt or the array access throws. A duplicate entry repeats that exercise.
        if (prefs.length == imageIds.length) {
            for (String id : prefs) {
                // Example: stored "2", "0", "1" over three exercises gives the third, then the
                // first, then the second.
                int index = Integer.parseInt(id);
                Exercise exercise = new Exercise();
                exercise.setName(names[index]);
                exercise.setDescription(descriptions[index]);
                exercise.setSet(exerciseSets.get(index));
                exercise.setDuration(imageIds[index]);
                exercises.add(exercise);
            }
        } else {
            // Plan order. names, descriptions and sets must be at least as long as imageIds.
            for (int i = 0; i < imageIds.length; i++) {
                Exercise exercise = new Exercise();
                exercise.setName(names[i]);
                exercise.setDescription(descriptions[i]);
                exercise.setSet(exerciseSets.get(i));
                exercise.setDuration(imageIds[i]);
                exercises.add(exercise);
            }
        }

        return exercises;
    }

    public static int getCount(Context context, int category) {
        return new TitleResourceLoader().load(context, category);
    }
}
