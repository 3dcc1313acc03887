/*
 * Reads the total calories from WorkoutDao, then posts a SetTextRunnable to the UI thread to show
 * it.
 */
package workout.homeworkouts.workouttrainer.fragment;

import workout.homeworkouts.workouttrainer.database.WorkoutDao;

class RefreshTextRunnable implements Runnable {
    final ReportFragment fragment;

    RefreshTextRunnable(ReportFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // Skips all work when the fragment is detached or its total view is null.
        if (fragment.isAdded() && fragment.totalCaloriesView !=null) {
            int i = WorkoutDao.getTotalCalories(fragment.getActivity().getApplicationContext());
            fragment.getActivity().runOnUiThread(new SetTextRunnable(this, i));
        }
    }
}
