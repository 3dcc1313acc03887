/*
 * Click listener for PauseFragment whose onClick has no effect, so a view given it does nothing on
 * tap.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {


    final PauseFragment owner;
    NoOpClickListener(PauseFragment p) {
        owner = p;
    }

    @Override
    public void onClick(View v) {
        // 无操作
    }
}
