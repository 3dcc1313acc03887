/*
 * Feeds a RingCounterView the remaining count cached in Prefs under "left_counts", read through
 * the owning RestFragment's activity.
 */
package workout.homeworkouts.workouttrainer.fragment;

import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.view.RingCounterView;

/**
 * Count provider for RingCounterView.
 */
class LeftCountProvider implements RingCounterView.CountProvider {

    final RestFragment restFragment;

    LeftCountProvider(RestFragment restFragment) {
        this.restFragment = restFragment;
    }

    @Override
    public int getCount() {
        // While the fragment's activity field is null the ring shows 0, the same value as a
        // missing cache entry.
        if (restFragment.activity != null) {
            return Prefs.getCacheInt(restFragment.activity, "left_counts", 0);
        }
        return 0;
    }
}
