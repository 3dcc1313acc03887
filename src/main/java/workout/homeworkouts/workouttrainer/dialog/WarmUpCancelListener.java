/*
 * Reports skip to the host's listener when one was attached, then dismisses; this path calls
 * onSkip, not onDismissed.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.view.View;

class WarmUpCancelListener implements View.OnClickListener {
    final WarmUpDialog owner;

    WarmUpCancelListener(WarmUpDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onSkip();
        }
        owner.dismissSafely();
    }
}
