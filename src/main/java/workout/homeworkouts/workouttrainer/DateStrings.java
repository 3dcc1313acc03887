/*
 * Handles a click by stepping the exercise preview back to the previous exercise.
 */
package workout.homeworkouts.workouttrainer;

import android.view.View;

/**
 * The left arrow of the exercise preview.
 */
class DateStrings implements View.OnClickListener {
    final ActionPreviewActivity activity;

    DateStrings(ActionPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPrevious();
    }
}
