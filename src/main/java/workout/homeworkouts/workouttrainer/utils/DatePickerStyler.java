package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import workout.homeworkouts.workouttrainer.R;

/**
 * Tints the number wheels of a spinner-mode DatePicker with the app's primary colour.
 */
public class DatePickerStyler {

    public static void style(Context context, DatePicker datePicker) {
        tint(datePicker, context.getResources().getColor(R.color.colorPrimary));
    }

    private static void tint(View view, int color) {
        if (view instanceof NumberPicker) {
            ((NumberPicker) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tint(group.getChildAt(i), color);
            }
        }
    }
}
