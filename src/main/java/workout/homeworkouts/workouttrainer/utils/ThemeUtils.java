/*
 * Tints the status bar with the current theme's colorPrimaryDark when that attribute resolves;
 * otherwise the window is left unchanged.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.app.Activity;
import android.util.TypedValue;

public class ThemeUtils {

    /**
     * Colours the status bar with the theme's colorPrimaryDark.
     */
    public static void applyTheme(Activity activity) {
        TypedValue value = new TypedValue();
        if (activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimaryDark, value, true)) {
            activity.getWindow().setStatusBarColor(value.data);
        }
    }
}
