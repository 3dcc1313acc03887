/*
 * Shows a DatePicker in a dialog and reports the chosen day to a listener as the epoch millis of
 * midnight GMT on that day. A caller may preset the shown day with setSelectedDate and should
 * register a listener before Set is pressed. initViews, run from onCreateView, seeds and styles
 * the picker and wires Cancel and Set, both of which close through dismissDialog. Subclasses can
 * override initViews and use the protected picker and activity fields.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.TimeZone;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.utils.DatePickerUtils;

public class SMDatePickerDialog extends DialogFragment {
    protected DatePicker datePicker;
    /**
     * Zero means no preset, so the picker opens on the current day.
     */
    private long selectedDate;
    protected Activity activity;
    private DateSetListener listener;

    private void dismissDialog() {
        // A failing dismiss is printed and swallowed rather than thrown out of the click handler.
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSelectedDate(long selectedDate) {
        this.selectedDate = selectedDate;
    }

    @SuppressLint({"NewApi"})
    protected void initViews(View contentView) {
        this.datePicker = (DatePicker) contentView.findViewById(R.id.date_pick);
        Button btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);
        Button btnSet = (Button) contentView.findViewById(R.id.btn_set);
        // Stops the picker restoring saved state from its parent, so the day passed to init below
        // is the one shown.
        if (Build.VERSION.SDK_INT > 10) {
            this.datePicker.setSaveFromParentEnabled(false);
        }

        Calendar calendar = Calendar.getInstance();
        // A preset is read in GMT so a midnight-GMT value from the Set button reopens on the same
        // day, whatever the device zone. The current time is read in the device zone.
        if (this.selectedDate != 0L) {
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        }
        calendar.setTimeInMillis(this.selectedDate == 0L ? System.currentTimeMillis() : this.selectedDate);
        // Fields 1, 2 and 5 are YEAR, zero-based MONTH and DAY_OF_MONTH; the change listener is
        // empty because the day is only read when Set is pressed.
        this.datePicker.init(calendar.get(1), calendar.get(2), calendar.get(5), new DatePicker.OnDateChangedListener() {
            public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
            }
        });
        // Styling uses the activity stored in onAttach, so initViews must run after attach.
        if (Build.VERSION.SDK_INT >= 11) {
            DatePickerUtils.styleDatePicker(this.activity, this.datePicker);
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SMDatePickerDialog.this.dismissDialog();
            }
        });
        btnSet.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (SMDatePickerDialog.this.listener != null) {
                    // Sets the picked year, month and day in GMT and zeroes fields 11 to 14 (hour,
                    // minute, second, millisecond), so the result is always a whole number of
                    // 86400000 ms days from the epoch.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                    calendar.set(1, SMDatePickerDialog.this.datePicker.getYear());
                    calendar.set(2, SMDatePickerDialog.this.datePicker.getMonth());
                    calendar.set(5, SMDatePickerDialog.this.datePicker.getDayOfMonth());
                    calendar.set(11, 0);
                    calendar.set(12, 0);
                    calendar.set(13, 0);
                    calendar.set(14, 0);
                    SMDatePickerDialog.this.listener.onDateSet(calendar.getTimeInMillis());
                }

                SMDatePickerDialog.this.dismissDialog();
            }
        });

    }

    public void setListener(DateSetListener listener) {
        this.listener = listener;
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(1, R.style.v7_alert_dialog_theme);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window gets its background and no-title feature here; requestFeature has to run
        // before the dialog receives its content, which happens after this method returns.
        View contentView = inflater.inflate(R.layout.date_picker, (ViewGroup) null);
        this.initViews(contentView);
        this.getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_material_background_light);
        this.getDialog().getWindow().requestFeature(1);
        return contentView;
    }

    public interface DateSetListener {
        void onDateSet(long dateMillis);
    }
}
