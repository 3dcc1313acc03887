/*
 * Forwards a tap on its view to the preview activity's showNext; all the paging logic lives in
 * that activity, not here.
 */
package workout.homeworkouts.workouttrainer;

import android.view.View;

/**
 * The right arrow of the exercise preview.
 */
class NextClickListener implements View.OnClickListener {
    final ActionPreviewActivity activity;

    NextClickListener(ActionPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showNext();
    }
}
