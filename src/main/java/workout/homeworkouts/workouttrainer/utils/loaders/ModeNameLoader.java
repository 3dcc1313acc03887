/*
 * Returns a Prefs string picked by the active mode through ModeSwitchLoader.load: the plan-rounds
 * value for workouts, the stretch-rounds value for stretch and the warm-up-rounds value for warm
 * up. All three ignore their type or day argument.
 */
package workout.homeworkouts.workouttrainer.utils.loaders;

import android.content.Context;

import workout.homeworkouts.workouttrainer.database.Prefs;

/**
 * Loads a stored string from the preferences depending on the current mode
 */
public class ModeNameLoader extends ModeSwitchLoader<String> {
    @Override
    public String loadNormal(Context context, int day) {
        return Prefs.getShufflePlanRounds(context);
    }


    @Override
    public String loadByType(Context context, int day) {
        return Prefs.getShuffleStretchRounds(context);
    }


    @Override
    public String loadChallenge(Context context, int day) {
        return Prefs.getShuffleWarmUpRounds(context);
    }
}
