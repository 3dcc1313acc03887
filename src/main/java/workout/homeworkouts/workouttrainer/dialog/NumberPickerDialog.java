/*
 * Shows a dialog for picking an integer with minus and plus buttons and reports the chosen value
 * through NumberSetListener. Callers call configure, and optionally setOnNumberSetListener, before
 * the dialog is shown, because onCreateView reads those fields to fill the views. The fields
 * numberView, currentValue, minValue, maxValue and listener are package-private so the four
 * listener classes can read and change them directly. The decrement and increment listeners keep
 * the value within min and max, and the apply listener passes it on before dismissing.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.utils.TypefaceManager;

public class NumberPickerDialog extends DialogFragment {
    private Activity activity;

    private TextView cancelButton;

    private ImageButton addButton;

    private ImageButton subButton;

    private TextView applyButton;

    TextView numberView;

    private TextView unitView;

    private TextView titleView;

    private String titleText;

    private String unitText;

    int currentValue;

    int minValue;

    int maxValue;

    NumberSetListener listener;

    private void bindViews(View view) {
        titleView = (TextView) view.findViewById(R.id.title);
        numberView = (TextView) view.findViewById(R.id.number);
        unitView = (TextView) view.findViewById(R.id.unit);
        cancelButton = (TextView) view.findViewById(R.id.btn_cancel);
        applyButton = (TextView) view.findViewById(R.id.btn_set);
        subButton = (ImageButton) view.findViewById(R.id.btn_sub);
        addButton = (ImageButton) view.findViewById(R.id.btn_add);
    }

    final void dismissSafely() {
        // Any exception from dismiss is caught and its stack trace printed, so a failed dismiss
        // never propagates to the click handler.
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void prepareDefaults() {
    }

    private void bindListeners() {
        // The typeface is swapped only when isLatinLanguage is true for the attached activity, so
        // onAttach must have run first.
        if (TypefaceManager.getInstance().isLatinLanguage(activity)) {
            titleView.setTypeface(TypefaceManager.getInstance().getDefaultTypeface(activity));
            numberView.setTypeface(TypefaceManager.getInstance().getDefaultTypeface(activity));
            unitView.setTypeface(TypefaceManager.getInstance().getDefaultTypeface(activity));
            cancelButton.setTypeface(TypefaceManager.getInstance().getDefaultTypeface(activity));
            applyButton.setTypeface(TypefaceManager.getInstance().getDefaultTypeface(activity));
        }
        titleView.setText(titleText);
        numberView.setText("" + currentValue);
        unitView.setText(unitText);
        subButton.setOnClickListener(new NumberDecrementListener(this));
        addButton.setOnClickListener(new NumberIncrementListener(this));
        cancelButton.setOnClickListener(new NumberCancelListener(this));
        applyButton.setOnClickListener(new NumberApplyListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_set_number, null);
        bindViews(view);
        prepareDefaults();
        bindListeners();
        // The window is styled here, before the fragment sets the returned view as the dialog
        // content, because requesting a window feature after content is set throws.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_material_background_light);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    public void configure(String title, String unit, int min, int max, int n) {
        // Values are stored as given, without clamping: with min 1, max 3 and n 5, plus does
        // nothing and the first minus shows 4.
        titleText = title;
        unitText = unit;
        minValue = min;
        maxValue = max;
        currentValue = n;
    }

    public void setOnNumberSetListener(NumberSetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.v7_alert_dialog_theme);
    }

    public interface NumberSetListener {
        void onNumberSet(int n);
    }
}
