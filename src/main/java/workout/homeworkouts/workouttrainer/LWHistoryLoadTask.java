/*
 * Runnable that calls LWHistoryActivity.reloadData, so the reload can be queued wherever a
 * Runnable is accepted.
 */
package workout.homeworkouts.workouttrainer;

class LWHistoryLoadTask implements Runnable {
    final LWHistoryActivity activity;

    LWHistoryLoadTask(LWHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.reloadData();
    }
}
