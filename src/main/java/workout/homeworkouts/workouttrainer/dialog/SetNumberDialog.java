/*
 * Lets the user step an integer within a range and sends the chosen value to a listener. configure
 * must supply title, unit, bounds and start value before the view is created. onCreateView binds
 * the views, and setupContent then fills them from those fields and wires the buttons. The add and
 * sub buttons change value in place and redraw it. Set passes the current value to the listener,
 * and Cancel only closes the dialog.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.utils.TypefaceManager;

public class SetNumberDialog extends DialogFragment {

    private String title;
    private String unit;
    private int minValue;
    private int maxValue;
    /**
     * Current number, changed by the add and sub buttons and read by Set.
     */
    private int value;

    private TextView titleView;
    private TextView numberView;
    private TextView unitView;
    private TextView cancelButton;
    private TextView setButton;
    private ImageButton subButton;
    private ImageButton addButton;
    private Activity activity;

    private NumberSetListener listener;

    private void bindViews(View v) {
        titleView = (TextView) v.findViewById(R.id.title);
        numberView = (TextView) v.findViewById(R.id.number);
        unitView = (TextView) v.findViewById(R.id.unit);
        cancelButton = (TextView) v.findViewById(R.id.btn_cancel);
        setButton = (TextView) v.findViewById(R.id.btn_set);
        subButton = (ImageButton) v.findViewById(R.id.btn_sub);
        addButton = (ImageButton) v.findViewById(R.id.btn_add);
    }

    private void prepareContent() {

    }

    private void setupContent() {
        // The default typeface is applied to the five text views only when TypefaceManager reports
        // a Latin language for the activity; otherwise the layout's fonts stay.
        if (TypefaceManager.getInstance().isLatinLanguage(activity)) {
            titleView.setTypeface(TypefaceManager.getInstance().getDefaultTypeface(activity));
            numberView.setTypeface(TypefaceManager.getInstance().getDefaultTypeface(activity));
            unitView.setTypeface(TypefaceManager.getInstance().getDefaultTypeface(activity));
            cancelButton.setTypeface(TypefaceManager.getInstance().getDefaultTypeface(activity));
            setButton.setTypeface(TypefaceManager.getInstance().getDefaultTypeface(activity));
        }
        titleView.setText(title);
        numberView.setText(value + "");
        unitView.setText(unit);

        subButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Steps stop at the bounds: with minValue 1 and value 2, one tap on sub gives 1,
                // and a second tap changes nothing.
                if (value > minValue) {
                    value--;
                    numberView.setText(value + "");
                }
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Mirrors sub: value only rises while below maxValue. configure stores the start
                // value unchecked, so a start above maxValue can only be stepped down.
                if (value < maxValue) {
                    value++;
                    numberView.setText(value + "");
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        setButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a listener, Set just closes the dialog and the value is dropped.
                if (listener != null) {
                    listener.onNumberSet(value);
                }
                dismissDialog();
            }
        });
    }

    private void dismissDialog() {
        // A failing dismiss is printed and swallowed instead of escaping the click handler.
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void configure(String title, String unit, int minVlaue, int maxValue, int defaultValue) {
        this.title = title;
        this.unit = unit;
        this.minValue = minVlaue;
        this.maxValue = maxValue;
        this.value = defaultValue;
    }

    public void setListener(NumberSetListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is kept for the typeface lookups in setupContent.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NO_TITLE, R.style.v7_alert_dialog_theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_set_number, null);
        bindViews(v);
        prepareContent();
        setupContent();
        // The background and no-title feature are set before returning the view, because
        // requestFeature must run before the dialog receives its content.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_material_background_light);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return v;
    }

    public interface NumberSetListener {
        void onNumberSet(int value);
    }
}
