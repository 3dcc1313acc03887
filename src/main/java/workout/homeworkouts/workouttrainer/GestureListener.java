package workout.homeworkouts.workouttrainer;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A fling to the left shows the next exercise, a fling to the right the previous one.
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final ActionPreviewActivity activity;

    GestureListener(ActionPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (velocityX < 0) {
            activity.showNext();
        } else if (velocityX > 0) {
            activity.showPrevious();
        }
        return true;
    }
}
