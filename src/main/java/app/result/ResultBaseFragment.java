/*
 * Builds the result card and keeps weight in pounds and height in centimetres, converting to the
 * chosen unit only when a value is shown or read back. onCreateView binds the views, then calls
 * the subclass hooks in a fixed order. loadSettings has to fill in the stored values and units
 * before setupContent shows them. The unit toggles read the current entry in the fixed units
 * before switching, so the number is converted rather than relabelled. The dialogs report back
 * through the overridable saved and changed hooks.
 */
package app.result;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.Calendar;

import app.dialog.WeightHeightDialog;
import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.utils.UnitConverter;

/**
 * Base of the result card: weight and height inputs in the user's units (stored as pounds and
 * centimetres), the mood choice, the Google Fit box and the feedback and NEXT buttons. Subclasses
 * load the stored values and save what was entered.
 */
public abstract class ResultBaseFragment extends BaseFragment {

    /**
     * Weight is divided by this to show kilograms and multiplied by it to read a kilogram entry
     * back. For example, 154.32 lb shows as 70.0 kg.
     */
    private static final double LB_PER_KG = 2.2046226218488;
    /**
     * Height is divided by this to show inches. For example, 180 cm shows as 180 / 2.54 = 70.87,
     * formatted with one decimal.
     */
    private static final double CM_PER_IN = 2.54;

    protected Activity activity;
    public Context context;
    protected Button feedbackButton;
    protected Button nextButton;
    protected View googleFitContainer;
    protected CheckBox googleFitCheckBox;
    protected LinearLayout contentLayout;
    protected RadioGroup moodGroup;
    protected EditText weightInput;
    protected EditText heightInput;
    protected TextView weightUnitView;
    protected TextView heightUnitView;
    /** 0 pounds, 1 kilograms. */
    protected int weightUnit;
    /** 3 inches, anything else centimetres. */
    protected int heightUnit;
    /**
     * The last saved values, in pounds and centimetres. A value of 0 or below counts as unset, and
     * its field is shown empty.
     */
    protected double lastInputWeight;
    protected double lastInputHeight;
    protected int gender;
    protected long birthDate;
    /** How many of today's last sessions the chosen mood is saved on. */
    protected int dayOffset = 1;

    protected abstract String getTrackingName();

    protected abstract void loadSettings();

    protected abstract void setupGoogleFit();

    protected abstract void adjustButtonLayout();

    protected abstract void onContentShown();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        this.context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reassigned from getActivity so that both fields are set before the hooks below use them.
        activity = getActivity();
        context = activity;
        // Inflated with no parent, so the inflater does not apply the root's layout parameters;
        // the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.rp_fragment_result_card, null);
        contentLayout = view.findViewById(R.id.content_layout);
        weightInput = view.findViewById(R.id.et_weight);
        heightInput = view.findViewById(R.id.et_height);
        weightUnitView = view.findViewById(R.id.tv_weight_unit);
        heightUnitView = view.findViewById(R.id.tv_height_unit);
        moodGroup = view.findViewById(R.id.mood_group);
        googleFitContainer = view.findViewById(R.id.ly_google_fit);
        googleFitCheckBox = view.findViewById(R.id.cb_google_fit);
        feedbackButton = view.findViewById(R.id.btn_feedback);
        nextButton = view.findViewById(R.id.btn_next);
        // The order matters: the stored weight, height and units must be loaded before
        // setupContent displays them, and the remaining hooks then work on the filled card.
        loadSettings();
        setupContent();
        setupGoogleFit();
        adjustButtonLayout();
        onContentShown();
        return view;
    }

    public String getPageName() {
        return getTrackingName();
    }

    protected void setupContent() {
        showWeight(lastInputWeight);
        showHeight(lastInputHeight);
        weightUnitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read in pounds under the old unit, then redrawn under the new one, so an entry
                // of 70 kg becomes 154.3 lbs rather than 70 lbs.
                double weight = getInputWeight();
                // Switches from 1 (kilograms) to 0 (pounds); any value other than 1 switches to
                // kilograms.
                onWeightUnitChanged(weightUnit == 1 ? 0 : 1);
                showWeight(weight);
            }
        });
        heightUnitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double height = getInputHeight();
                // Switches from 3 (inches) to 0 (centimetres); any value other than 3 switches to
                // inches.
                onHeightUnitChanged(heightUnit == 3 ? 0 : 3);
                showHeight(height);
            }
        });
    }

    private void showWeight(double weightLb) {
        weightUnitView.setText(weightUnit == 1 ? R.string.kg_small : R.string.lbs);
        // An unset weight (0 or below) leaves the field blank instead of showing 0.0.
        weightInput.setText(weightLb > 0 ? UnitConverter.formatDecimal(1, weightUnit == 1 ? weightLb / LB_PER_KG : weightLb) : "");
    }

    private void showHeight(double heightCm) {
        heightUnitView.setText(heightUnit == 3 ? R.string.rp_in : R.string.rp_cm);
        heightInput.setText(heightCm > 0 ? UnitConverter.formatDecimal(1, heightUnit == 3 ? heightCm / CM_PER_IN : heightCm) : "");
    }

    /**
     * The entered weight in pounds, 0 when nothing (or no number) is entered.
     */
    protected double getInputWeight() {
        double weight = parse(weightInput.getText().toString());
        // A kilogram entry is turned back into pounds, so 70 kg gives 154.32 lb; a pound entry is
        // returned as it is.
        return weightUnit == 1 ? weight * LB_PER_KG : weight;
    }

    /**
     * The entered height in centimetres, 0 when nothing (or no number) is entered.
     */
    protected double getInputHeight() {
        double height = parse(heightInput.getText().toString());
        // An inch entry is turned back into centimetres, so 70 in gives 177.8 cm; a centimetre
        // entry is returned as it is.
        return heightUnit == 3 ? height * CM_PER_IN : height;
    }

    /**
     * The position of the checked mood button, -1 when none is checked.
     */
    protected int getMoodIndex(int checkedId) {
        // Compares each child's id with the checked id, so the index counts every child of the
        // group in layout order.
        for (int i = 0; i < moodGroup.getChildCount(); i++) {
            if (moodGroup.getChildAt(i).getId() == checkedId) {
                return i;
            }
        }
        return -1;
    }

    public void onWeightAndHeightSaved(double weight, double height) {
        // A value of 0 or below leaves the stored value and its field as they were, so a save
        // carrying only one of the two keeps the other.
        if (weight > 0) {
            lastInputWeight = weight;
            showWeight(weight);
        }
        if (height > 0) {
            lastInputHeight = height;
            showHeight(height);
        }
    }

    public void onHeightUnitChanged(int heightUnit) {
        // Only stores the unit; the label and the field text change on the next showHeight call.
        this.heightUnit = heightUnit;
    }

    public void onWeightUnitChanged(int weightUnit) {
        // Only stores the unit; the label and the field text change on the next showWeight call.
        this.weightUnit = weightUnit;
    }

    public void onGenderBirthSaved(int gender, long birthDate) {
        this.gender = gender;
        this.birthDate = birthDate;
    }

    /**
     * Opens the weight and height dialog; what is saved there comes back through the hooks above.
     */
    public void showWeightInput() {
        WeightHeightDialog dialog = new WeightHeightDialog();
        // Passes the current units with the weight in pounds and the height in centimetres; each
        // dialog callback goes through the fragment's overridable hooks.
        dialog.setData(weightUnit, lastInputWeight, heightUnit, lastInputHeight, new WeightHeightDialog.WeightHeightListener() {
            @Override
            public void onWeightHeightChanged(double weightLb, double heightCm) {
                onWeightAndHeightSaved(weightLb, heightCm);
            }

            @Override
            public void onHeightChanged(int unit) {
                onHeightUnitChanged(unit);
            }

            @Override
            public void onUnitChanged(int unit) {
                onWeightUnitChanged(unit);
            }
        }, getString(R.string.rp_save));
        dialog.show(getFragmentManager(), "InputWeightHeightDialog");
    }

    /**
     * Asks the gender (0 female, 1 male), then the birth date, and hands both to
     * onGenderBirthSaved.
     */
    public void showBirthAndGenderInput() {
        String[] genders = {getString(R.string.female), getString(R.string.male)};
        new AlertDialog.Builder(activity)
                .setTitle(R.string.gender)
                .setSingleChoiceItems(genders, gender == 0 ? 0 : 1, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The gender comes from the list's checked position when OK is tapped,
                        // because no item listener is given. If the user did not touch the list,
                        // this is the preselected row: 0 for gender 0 and 1 for any other value.
                        final int chosen = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                        Calendar calendar = Calendar.getInstance();
                        // With no stored birth date, the picker opens 30 years before today.
                        if (birthDate > 0) {
                            calendar.setTimeInMillis(birthDate);
                        } else {
                            calendar.add(Calendar.YEAR, -30);
                        }
                        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                Calendar birth = Calendar.getInstance();
                                // clear() resets every field, so the saved time is midnight, in
                                // the calendar's time zone, of the chosen day.
                                birth.clear();
                                birth.set(year, month, dayOfMonth);
                                onGenderBirthSaved(chosen, birth.getTimeInMillis());
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                    }
                })
                .show();
    }

    private static double parse(String text) {
        try {
            // Surrounding spaces are trimmed first; empty or non-numeric text throws and ends in
            // the catch, which gives 0.
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
