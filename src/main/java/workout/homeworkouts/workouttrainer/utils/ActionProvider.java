/*
 * Loads one exercise Action by its position within a plan, building a new ExerciseItemLoader for
 * the plan id on every call.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;

import workout.homeworkouts.workouttrainer.model.Action;
import workout.homeworkouts.workouttrainer.utils.plans.ExerciseItemLoader;

public class ActionProvider {

    public static Action getAction(Context context, int index, int planId) {
        return (Action) new ExerciseItemLoader(planId).loadAction(context, index);
    }
}
