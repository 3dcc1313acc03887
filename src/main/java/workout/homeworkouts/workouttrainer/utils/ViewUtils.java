/*
 * Small UI helpers: a random index, a localized day label, toggling fullscreen on an activity's
 * window, and null-safe text setting.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Random;

import workout.homeworkouts.workouttrainer.R;

public class ViewUtils {

    /**
     * Returns a value from 0 up to max - 1; max must be positive or Random.nextInt throws.
     */
    public static int randomInt(int max) {
        Random random = new Random();
        return random.nextInt(max);
    }

    public static String getDayText(Context context, int dayNumber) {
        if (dayNumber == -1) {
            return "";
        }
        String day = "";
        try {
            String locale = context.getResources().getConfiguration().locale.getLanguage();
            // For Ukrainian, 1 and 10 to 85 use dayx1 and 2 to 9 use dayx2; any other number, such
            // as 0 or 86, yields an empty string. Other languages use dayx for every number.
            if (TextUtils.equals(locale, "uk")) {
                if (dayNumber == 1 || (dayNumber >= 10 && dayNumber <= 85)) {
                    day = context.getString(R.string.dayx1, dayNumber + "");
                } else if (dayNumber >= 2 && dayNumber <= 9) {
                    day = context.getString(R.string.dayx2, dayNumber + "");
                }
            } else {
                day = context.getString(R.string.dayx, dayNumber + "");
            }
        } catch (Exception e) {
            // A failed lookup also yields an empty string.
            e.printStackTrace();
        }
        return day;
    }

    public static void setWindowed(Activity activity, boolean windowed) {
        try {
            // true clears FLAG_FULLSCREEN and false sets it, leaving other window flags unchanged;
            // failures are printed and ignored.
            if (windowed) {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                activity.getWindow().setAttributes(params);
            } else {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                activity.getWindow().setAttributes(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setTextOrEmpty(TextView textView, String text) {
        // Null and empty text both become an empty string, so the view is never handed null.
        if (text != null && !TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setText("");
        }
    }

}
