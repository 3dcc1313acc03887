/*
 * Reports apply to the host's listener when one was attached, then dismisses the warm-up dialog in
 * every case.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.view.View;

class WarmUpApplyListener implements View.OnClickListener {
    final WarmUpDialog owner;

    WarmUpApplyListener(WarmUpDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onApply();
        }
        owner.dismissSafely();
    }
}
