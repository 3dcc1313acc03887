/*
 * Click handler that passes every tap straight to the owning ResultFragment's onGoogleFitClicked,
 * with no logging of its own.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final ResultFragment parent;

    ForwardClickListener(ResultFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.onGoogleFitClicked();
    }
}
