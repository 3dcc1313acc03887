/*
 * Reports whether a bitmap can still be drawn: true only when it is non-null and not recycled.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.graphics.Bitmap;

public class BitmapUtils {
    public static boolean isBitmapUsable(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            return true;
        }
        return false;
    }
}
