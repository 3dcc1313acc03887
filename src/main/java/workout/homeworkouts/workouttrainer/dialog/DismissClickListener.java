/*
 * Dismisses the owning WorkoutTabBottomSheet when the view it is attached to is clicked.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final WorkoutTabBottomSheet owner;

    DismissClickListener(WorkoutTabBottomSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
