/*
 * Shows a dialog with a date picker plus Cancel and Set buttons, starting at a caller-given time
 * or at now. The caller sets the start time and an OnDateSetListener before the view is created,
 * because initViews reads the time then. DatePickerSetListener later reads the picker and reports
 * the picked day as milliseconds at local midnight. Both button listeners close the dialog through
 * dismissDialog.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.utils.DatePickerStyler;

public class DatePickerFragment extends DialogFragment {
    protected Activity activity;
    protected DatePicker datePicker;
    OnDateSetListener listener;
     /**
      * Zero means no start time was given, and initViews then starts from the current time.
      */
     private long timeMillis;

    public interface OnDateSetListener {
        void onDateSet(long timeInMilli);
    }

     /**
      * Wraps dismiss so that a failing dismiss only prints its stack trace and never reaches the
      * button listener that called it.
      */
     final void dismissDialog() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.date_picker, null);
        initViews(view);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_material_background_light);
        // Runs while the dialog window has no content yet, which requestFeature requires.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    @SuppressLint({"NewApi"})
    protected void initViews(View v) {
        datePicker = (DatePicker) v.findViewById(R.id.date_pick);
        Button cancel = (Button) v.findViewById(R.id.btn_cancel);
        Button set = (Button) v.findViewById(R.id.btn_set);

        // setSaveFromParentEnabled exists from API 11, hence the check. With it off, the picker's
        // state is not saved or restored with its parent, so the shown date always comes from
        // init.
        if (Build.VERSION.SDK_INT > 10) {
            datePicker.setSaveFromParentEnabled(false);
        }


        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(this.timeMillis == 0 ? System.currentTimeMillis() : this.timeMillis);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePickerChangeListener(this));
        DatePickerStyler.style(activity, datePicker);
        cancel.setOnClickListener(new DatePickerCancelListener(this));
        set.setOnClickListener(new DatePickerSetListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.v7_alert_dialog_theme);
    }
}
