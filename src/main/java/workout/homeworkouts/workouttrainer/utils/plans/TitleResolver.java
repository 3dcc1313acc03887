package workout.homeworkouts.workouttrainer.utils.plans;

import android.content.Context;

import workout.homeworkouts.workouttrainer.database.Prefs;

/**
 * Resolves a title for a screen scenario from the stored plan mode. Subclasses supply the value
 * for each mode.
 */
public abstract class TitleResolver<T> {

    // Picks the source by the stored mode: flagged, by the current type, or the default flow.
    public T resolve(Context context, int scenario) {
        // Flagged mode is checked first, so it wins when both modes are set. A missing
        // "current_type" reads as 0.
        return Prefs.isWarmUpEnabled(context) ? resolveFlagged(context, scenario)
                : Prefs.isStretchEnabled(context) ? resolveByType(context, Prefs.getIntPref(context, "current_type", 0))
                : resolveDefault(context, scenario);
    }

    protected abstract T resolveFlagged(Context context, int scenario);

    protected abstract T resolveByType(Context context, int type);

    protected abstract T resolveDefault(Context context, int type);
}
