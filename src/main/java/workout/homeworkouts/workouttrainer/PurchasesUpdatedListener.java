/*
 * Turns the receiver's purchases-changed callback into a call to MainActivity.postUiUpdate, so the
 * recheck goes through the activity's own update path.
 */
package workout.homeworkouts.workouttrainer;

import workout.homeworkouts.workouttrainer.iab.IabBroadcastReceiver;

/**
 * The store says purchases changed: check them again.
 */
class PurchasesUpdatedListener implements IabBroadcastReceiver.IabBroadcastListener {
    final MainActivity activity;

    PurchasesUpdatedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void receivedBroadcast() {
        activity.postUiUpdate();
    }
}
