/*
 * Reuses the date picker dialog; after the base setup, on API 11 and later, it hands the picker to
 * DatePickerHelper to adjust. Set still reports GMT-midnight millis.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.zj.ui.resultpage.helper.DatePickerHelper;

public class SMYearPickerDialog extends SMDatePickerDialog {

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        if (Build.VERSION.SDK_INT >= 11) {
            DatePickerHelper.adjustYearPickerViews((Context) this.activity, (ViewGroup)this.datePicker);
            DatePickerHelper.adjustYearPicker(this.datePicker);
        }

    }
}
