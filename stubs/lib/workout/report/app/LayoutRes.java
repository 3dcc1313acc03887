// Stand-in for the report library's layout table: the app's result header layout.
package lib.workout.report.app;

import workout.homeworkouts.workouttrainer.R;

public final class LayoutRes {
    public static final int rp_fragment_result_header = R.layout.rp_fragment_result_header;
}
