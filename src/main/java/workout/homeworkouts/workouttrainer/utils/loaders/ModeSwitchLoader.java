package workout.homeworkouts.workouttrainer.utils.loaders;

import android.content.Context;

import workout.homeworkouts.workouttrainer.database.Prefs;

/**
 * Loads results depending on the current mode: workout, stretch, warm up
 * @param <T> type of the data returned
 */
public abstract class ModeSwitchLoader<T> implements Loader<T> {
    /**
     * Warm-up is checked before stretch, so it wins when both flags are set. Stretch mode ignores
     * day and passes the stored current_type, default 0.
     */
    public T load(Context context, int day) {
        if (Prefs.isWarmUpEnabled(context)) {
            return loadChallenge(context, day);
        } else if (Prefs.isStretchEnabled(context)) {
            return loadByType(context, Prefs.getIntPref(context, "current_type", 0));
        } else {
            return loadNormal(context, day);
        }
    }


    public abstract T loadNormal(Context context, int day);


    public abstract T loadByType(Context context, int day);


    public abstract T loadChallenge(Context context, int day);
}
