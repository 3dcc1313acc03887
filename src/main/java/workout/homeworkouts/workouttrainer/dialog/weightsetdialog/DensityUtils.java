/*
 * Delegates to DisplayUtils.dpToPx, so both give the same rounded result for a given context.
 */
package workout.homeworkouts.workouttrainer.dialog.weightsetdialog;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return DisplayUtils.dpToPx(context, dp);
    }
}
