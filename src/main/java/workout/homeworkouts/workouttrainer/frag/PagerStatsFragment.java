/*
 * Abstract Fragment base whose subclasses must implement refresh, so a caller can invoke it on any
 * of them.
 */
package workout.homeworkouts.workouttrainer.frag;

import android.support.v4.app.Fragment;

public abstract class PagerStatsFragment extends Fragment {

    public abstract void refresh();
}
