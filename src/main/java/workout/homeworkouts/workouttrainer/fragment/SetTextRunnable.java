/*
 * Runs on the UI thread and writes the calorie count captured by RefreshTextRunnable into the
 * fragment's totalCaloriesView.
 */
package workout.homeworkouts.workouttrainer.fragment;

class SetTextRunnable implements Runnable {
    final RefreshTextRunnable refreshRunnable;
    final int count;

    SetTextRunnable(RefreshTextRunnable refreshtextrunnable, int i) {
        refreshRunnable = refreshtextrunnable;
        count = i;
    }

    public void run() {
        refreshRunnable.fragment.totalCaloriesView.setText(String.valueOf(count));
    }
}
