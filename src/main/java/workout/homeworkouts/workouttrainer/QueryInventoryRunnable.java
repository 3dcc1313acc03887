package workout.homeworkouts.workouttrainer;

import android.util.Log;

/**
 * Checks the store's purchases on the UI thread while billing is set up.
 */
class QueryInventoryRunnable implements Runnable {
    final MainActivity activity;

    QueryInventoryRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.billingHelper == null || activity.shuttingDown) {
            return;
        }
        Log.e("iab", "query inventory");
    }
}
