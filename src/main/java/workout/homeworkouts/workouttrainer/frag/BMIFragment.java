/*
 * Shows the user's body mass index in a BMIView that is created in code, using the weight and
 * height stored in PrefsHelper, and lets the user edit those values in an InputWeightHeightDialog.
 * onCreateView binds the views, then initBmi runs resetBmiView, which calls loadAndCalculate and
 * updateEditVisibility; refresh repeats those two calls for outside callers. When the dialog
 * reports new values through onWeightHeightSaved, positive values are stored, the BMI is
 * recomputed, a dated record is written to WeightStore, and the registered OnChangeListener is
 * notified. While no height of at least 0.001 is stored, the BMI view and the edit button stay
 * hidden behind a clickable hint.
 */
package workout.homeworkouts.workouttrainer.frag;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.ui.resultpage.dialog.InputWeightHeightDialog;
import com.zj.ui.resultpage.view.BMIView;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.data.DateUtils;
import workout.homeworkouts.workouttrainer.data.WeightStore;
import workout.homeworkouts.workouttrainer.data.PrefsHelper;

public class BMIFragment extends BaseFragment implements InputWeightHeightDialog.OnInputListener {
    private View rootView;
    private LinearLayout bmiViewLayout;
    private BMIView bmiView;

    /**
     * Last computed index; it is set to 0 whenever either input is zero or negative.
     */
    private double bmi;

    private TextView heightHint;
    private View editButton;

    /**
     * Assigned from getActivity in onCreateView and used by every preference, dialog and record
     * call, so those methods only work after the view has been created.
     */
    protected Activity activity;

    /**
     * Optional observer; it is told after saved values or a weight-unit change, and a null
     * listener means nobody is notified.
     */
    OnChangeListener listener;

    public static BMIFragment newInstance() {
        BMIFragment fragment = new BMIFragment();
        return fragment;
    }

    @Override
    protected String getScreenName() {
        return "BMIFragment";
    }

    /**
     * Divides the weight by 2.2046226218488 and the height by 100, then applies weight over height
     * squared. Example: 154 and 175 become about 69.85 and 1.75, so the BMI is 69.85 / 3.0625,
     * about 22.8. For a non-positive input the view shows 0 and the visibility is not rechecked.
     */
    private void updateBmi(double weight, double height) {
        if (weight <= 0 || height <= 0) {
            bmi = 0;
            bmiView.setBMIValue(bmi);
        } else {
            // pounds to kilograms, centimetres to metres
            weight = weight / 2.2046226218488;
            height = height / 100.0;
            if (height != 0) {
                bmi = weight / (height * height);
                bmiView.setBMIValue(bmi);
            }

            // The visibility check reads the stored height, not the height argument, so it follows
            // what PrefsHelper holds.
            updateVisibility();
        }
    }

    private void initBmi() {
        resetBmiView();
    }

    private void loadAndCalculate() {
        updateBmi(PrefsHelper.getWeight(activity), PrefsHelper.getHeight(activity));
    }

    private void updateEditVisibility() {
        if (isHeightUnset()) {
            editButton.setVisibility(View.GONE);
        } else {
            editButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A stored height below 0.001, including 0, counts as unset; this test drives both the edit
     * button and the hint.
     */
    private boolean isHeightUnset() {
        return Double.compare(PrefsHelper.getHeight(activity), 0.001) < 0;
    }

    private void updateVisibility() {
        if (isHeightUnset()) {
            heightHint.setVisibility(View.VISIBLE);
            bmiViewLayout.setVisibility(View.GONE);
            bmiView.setVisibility(View.GONE);

        } else {
            heightHint.setVisibility(View.GONE);
            bmiViewLayout.setVisibility(View.VISIBLE);
            bmiView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the soft keyboard, then opens the dialog prefilled with both units, the weight from
     * WeightStore and the height from PrefsHelper, with this fragment as the callback. The host
     * must be an AppCompatActivity for the cast to work, and an IllegalStateException from any
     * step is printed and the dialog is skipped.
     */
    private void showInputDialog() {
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);

            InputWeightHeightDialog dialog = new InputWeightHeightDialog();
            dialog.setData(PrefsHelper.getWeightUnit(activity), WeightStore.getWeight(activity), PrefsHelper.getHeightUnit(activity), PrefsHelper.getHeight(activity),
                    this, activity.getString(R.string.rp_save));
            dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "InputWeightHeightDialog");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads both values back from preferences rather than taking the dialog's arguments, so a
     * non-positive dialog value is recorded as the previously stored one. The record is dated with
     * DateUtils.getDate of the current time, and its boolean result is ignored by the caller.
     */
    private boolean recordBmi() {
        double weight = PrefsHelper.getWeight(activity);
        double height = PrefsHelper.getHeight(activity);
        long date = DateUtils.getDate(System.currentTimeMillis());
        return WeightStore.saveRecord(activity, date, weight, height);
    }

    /**
     * Required by InputWeightHeightDialog.OnInputListener; it does nothing here.
     */
    @Override
    public void onChanged() {

    }

    @Override
    public void onWeightHeightSaved(double weight, double height) {
        // Only positive values overwrite the preferences. updateBmi still receives the raw
        // arguments, so a zero from the dialog shows a BMI of 0 while the old value stays stored.
        if (Double.compare(weight, 0) > 0) {
            PrefsHelper.setWeight(activity, (float) weight);
        }
        if (Double.compare(height, 0) > 0) {
            PrefsHelper.setHeight(activity, (float) height);
        }
        updateBmi(weight, height);
        // Runs after the preference writes so that the height check and recordBmi see the new
        // values.
        updateEditVisibility();
        recordBmi();

        if (listener != null) {
            listener.onChanged();
        }
    }

    @Override
    public void onUnitChanged(int which) {
        // Stores only the weight unit; the BMI is not recomputed here.
        PrefsHelper.setWeightUnit(activity, which);
        if (listener != null) {
            listener.onChanged();
        }
    }

    @Override
    public void onGenderChanged(int which) {
        PrefsHelper.setGender(activity, which);
    }

    /**
     * bmiView is built in code and added to the layout container. This must run before initBmi,
     * which dereferences bmiView.
     */
    protected void bindViews(View view) {
        bmiViewLayout = (LinearLayout) view.findViewById(R.id.bmi_view_layout);
        bmiView = new BMIView(activity);
        bmiViewLayout.addView(bmiView);

        editButton = view.findViewById(R.id.bmi_edit);
        heightHint = (TextView) view.findViewById(R.id.input_height_hint);
    }

    protected void setupListeners() {
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputDialog();
            }
        });

        // The hint string is parsed as HTML before it is displayed.
        heightHint.setText(Html.fromHtml(activity.getString(R.string.rp_input_height_hint)));
        heightHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputDialog();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        rootView = inflater.inflate(R.layout.fragment_bmi, null);

        // Order matters: the views must exist before initBmi reads them, and the listeners are
        // attached last.
        bindViews(rootView);

        initBmi();

        setupListeners();

        return rootView;
    }

    public void resetBmiView() {
        // Both colours are fully transparent, so the BMI view draws without its own background or
        // unit text.
        bmiView.setViewBackGroundColor("#00000000");
        bmiView.setUnitTextColor("#00000000");

        loadAndCalculate();

        updateEditVisibility();
    }

    /**
     * Does the same as resetBmiView without the colour changes, for callers after the preferences
     * change elsewhere.
     */
    public void refresh() {
        loadAndCalculate();

        updateEditVisibility();
    }

    /**
     * 监听BMI变化
     */
    public interface OnChangeListener {
        void onChanged();
    }

    public void setListener(OnChangeListener listener) {
        this.listener = listener;
    }
}
