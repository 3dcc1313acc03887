/*
 * Recolours the number wheels inside a DatePicker with the theme's primary colour by walking its
 * view tree.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.app.Activity;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;

public class DatePickerStyler {

    /**
     * Shows the day, month and year wheels of a spinner date picker in the theme's colorPrimary.
     */
    public static void style(Activity activity, DatePicker datePicker) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, references are followed to the final value; when the attribute
        // does not resolve, nothing is changed.
        if (activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true)) {
            colorWheels(datePicker, value.data);
        }
    }

    private static void colorWheels(ViewGroup group, int color) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // NumberPicker.setTextColor exists only from API 29; below that, a NumberPicker falls
            // to the ViewGroup branch and its children are searched, so its text keeps its colour.
            if (child instanceof NumberPicker && Build.VERSION.SDK_INT >= 29) {
                ((NumberPicker) child).setTextColor(color);
            } else if (child instanceof ViewGroup) {
                // Recursion reaches wheels nested at any depth.
                colorWheels((ViewGroup) child, color);
            }
        }
    }
}
