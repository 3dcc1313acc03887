/*
 * Two small helpers: one returns a random int from 0 to bound minus one, and the other switches an
 * activity's full-screen flag on or off.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.app.Activity;
import android.view.WindowManager;

import java.util.Random;

public class UiUtils {

    public static int randomInt(int bound) {
        // A new Random is created on each call, and bound must be positive or nextInt throws
        // IllegalArgumentException.
        Random random = new Random();
        return random.nextInt(bound);
    }

    // 设置全屏：windowed 为 true 时清除全屏标志，为 false 时添加全屏标志
    public static void setWindowed(Activity activity, boolean windowed) {
        try {
            if (windowed) {
                // Only the FLAG_FULLSCREEN bit changes in the current attributes, so the other
                // window flags keep their values when the attributes are written back.
                final WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().setAttributes(attrs);
            } else {
                final WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                activity.getWindow().setAttributes(attrs);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
