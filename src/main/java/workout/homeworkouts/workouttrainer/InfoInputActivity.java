/*
 * Collects the user's weight, height, gender and birth date on one screen, pre-filled from
 * PrefsHelper, and stores them only when the calculate button passes its range checks. onCreate
 * binds the views, loads the stored units and values, then wires listeners that depend on the
 * fields loadUserPrefs fills in. Each input switches between two forms: an editing form (bare
 * number, white text and underline), set by a format* method on touch or editor action, and a
 * display form (number plus unit label, dimmed), set by its focus-loss listener. Weights are
 * handled in kg and heights in cm, converted through UnitConverter with the current weightUnit or
 * heightUnit, and the unit buttons persist their choice at once. Close, back and a successful
 * calculate all finish with RESULT_OK and a slide-down exit.
 */
package workout.homeworkouts.workouttrainer;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zj.ui.resultpage.utils.EventLogger;
import com.zj.ui.resultpage.utils.PickerStyler;
import com.zj.ui.resultpage.utils.UnitConverter;

import java.util.Calendar;

import workout.homeworkouts.workouttrainer.utils.AppSettings;
import workout.homeworkouts.workouttrainer.utils.DateUtils;
import workout.homeworkouts.workouttrainer.utils.PrefsHelper;
import workout.homeworkouts.workouttrainer.utils.WeightStore;

public class InfoInputActivity extends BaseActivity {

    /**
     * Text last written into weightInput by a weight-unit switch. readWeightOrSaved compares the
     * field against it to tell whether the user has edited the value since. It starts empty, so
     * before the first switch only an empty field matches it.
     */
    private String lastWeightText = "";
    /**
     * Text last written by showHeight: the single cm string, or the feet text directly followed by
     * the inch text. readHeightOrSaved builds the same shape from the current fields, so an
     * unedited height comes from savedHeight rather than from re-parsing its formatted text.
     */
    private String lastHeightText = "";

    // Height unit: 0 and 2 are metric, 1 and 3 imperial; 3 is entered as feet + inches
    private int heightUnit = 3;
    // Weight unit: 0 = lb, 1 = kg
    private int weightUnit = 0;
    /**
     * Loaded from PrefsHelper, then rewritten by each weight-unit switch to hold the weight in the
     * newly chosen unit. readWeightOrSaved converts it back to kg while the field still shows
     * lastWeightText.
     */
    private double savedWeight;
    /**
     * Height expressed in heightUnit terms. For unit 3 that is total inches, the same 12 * feet +
     * inches figure readHeightCm builds. The loaded value is fed to heightToCm with heightUnit,
     * and each height-unit switch recomputes it with heightFromCm.
     */
    private double savedHeight;

    private DatePicker datePicker;
    /**
     * Birth date as loaded, kept apart from birthDateMillis so setupDatePicker opens on the stored
     * date, or on the fallback date when this is 0.
     */
    private long initialBirthDate;
    /**
     * The click handlers set 1 for male and 2 for female; updateGenderHighlight treats any value
     * other than 1 as female. It defaults to 1 when nothing is stored.
     */
    protected int gender;

    /**
     * Milliseconds of the birth date, where 0 means none is stored. Calculate overwrites it with
     * the picker's day at local midnight before saving it.
     */
    protected long birthDateMillis = 0;

    // region 控件
    private EditText weightInput;
    private RelativeLayout weightKgLayout;
    private TextView weightKgLabel;
    private RelativeLayout weightLbLayout;
    private TextView weightLbLabel;
    private LinearLayout heightCmLayout;
    private EditText heightInput;
    private LinearLayout heightInLayout;
    private EditText ftInput;
    private EditText inInput;
    private RelativeLayout heightCmUnitLayout;
    private TextView heightCmUnitLabel;
    private RelativeLayout heightInUnitLayout;
    private TextView heightInUnitLabel;
    private TextView maleLabel;
    private TextView femaleLabel;

    /**
     * Underlines beneath the inputs: set to white while their field is in editing form and to
     * white_38 when it loses focus.
     */
    ImageView weightLine, cmLine, ftLine, inLine;
    private ScrollView scrollView;

    private RelativeLayout maleLayout;
    private RelativeLayout femaleLayout;
    private View genderLayout;
    private View datePickLayout;
    private View heightLayout;
    ImageButton closeButton;
    Button calculateButton;
    // endregion 控件

    public static void start(Activity activity){
        // Opened for a result under request code 10003. The close, back and successful calculate
        // paths all call setResult(RESULT_OK), so the result code alone does not tell the caller
        // whether anything was saved. The slide_up entry pairs with the slide_down exit in finish.
        Intent activityIntent = new Intent(activity, InfoInputActivity.class);
        activity.startActivityForResult(activityIntent, 10003);
        activity.overridePendingTransition(R.anim.slide_up,R.anim.stay);
    }

    /**
     * Turns weight text into kg: it strips both unit labels, treats empty text or a lone "." as 0,
     * parses, then converts from weightUnit. For "150.5 lb" in lb mode it parses 150.5 and returns
     * weightToKg(150.5, 0). Unparseable text such as "1.2.3" is caught and gives 0, which the
     * calculate check accepts as no weight entered.
     */
    private double parseWeight(String text) {
        double result = 0;
        try {
            String numberText = text.replace(getString(R.string.rp_kg), "");
            numberText = numberText.replace(getString(R.string.rp_lb), "");
            numberText = numberText.trim();
            if (numberText.equals("") || numberText.equals(".")) {
                numberText = "0";
            }
            double weight = Double.parseDouble(numberText);
            result = UnitConverter.weightToKg(weight, weightUnit);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Unit 0 gives the lb label; any other value, not only 1, gives the kg label.
     */
    private String getWeightUnitString(int unit) {
        String result;
        if (unit == 0) {
            result = getString(R.string.rp_lb);
        } else {
            result = getString(R.string.rp_kg);
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_input);
        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Order matters: views must be bound and the stored units and values loaded before
        // setupListeners fills the fields and setupDatePicker reads initialBirthDate.
        bindViews();
        loadUserPrefs();
        setupListeners();
    }

    private void setupListeners() {
        // Initial fill. The weight goes through weightFromKg plus its unit label. The height goes
        // through showHeight, which also records lastHeightText.
        double weight = UnitConverter.weightFromKg(savedWeight, weightUnit);
        weightInput.setText(UnitConverter.formatNumber(2, weight) + " " + getWeightUnitString(weightUnit));
        showHeight(UnitConverter.heightToCm(savedHeight, heightUnit));
        // Selecting the whole pre-filled weight lets the first keystrokes replace it instead of
        // appending to it.
        weightInput.setSelection(0, weightInput.getText().length());
        weightInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                // Next on the weight keyboard moves to a height field: the cm field when
                // heightUnit is 0, otherwise the feet field. Each format* call requests focus
                // itself and puts its target into editing form.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (heightUnit == 0) {
                        formatHeightCmInput();
                    } else {
                        formatFeetInput();
                    }
                    result = true;
                }

                return result;
            }
        });
        ftInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                // Next from feet continues to the inches field in the same way.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    formatInchesInput();
                    result = true;
                }

                return result;
            }
        });
        heightInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                // Done on a last height field hides the keyboard. hideKeyboard also clears focus,
                // which runs the focused field's focus-loss formatting.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard();
                    result = true;
                }

                return result;
            }
        });
        inInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard();
                    result = true;
                }

                return result;
            }
        });
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // The touch first switches the field to editing form. Returning false lets the EditText
        // still handle the touch itself for focus and cursor placement.
        weightInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                formatWeightInput();
                return false;
            }
        });
        weightInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus loss the field is dimmed and rewritten from whatever was typed: parsed
                // to kg, converted back to weightUnit, formatted with formatNumber(2, ...) and
                // labelled. Typing "70" in kg mode reads 70, converts to kg and back, and is shown
                // with the kg label appended.
                if (!hasFocus) {
                    weightLine.setImageResource(R.color.white_38);
                    weightInput.setTextColor(getResources().getColor(R.color.white_38));
                    double weight = readWeightKg();
                    double kg = UnitConverter.weightFromKg(weight, weightUnit);
                    weightInput.setText(UnitConverter.formatNumber(2, kg) + " " + getWeightUnitString(weightUnit));
                }
            }
        });
        weightKgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the unit actually changes, while the analytics event below is
                // sent on every click. The weight is read before weightUnit is reassigned, because
                // readWeightOrSaved converts with the old unit.
                if (weightUnit != 1) {
                    double weightKg = readWeightOrSaved();
                    weightUnit = 1;
                    PrefsHelper.setWeightUnit(InfoInputActivity.this,weightUnit);
                    // savedWeight and lastWeightText now describe exactly the text just written.
                    // Switching straight back therefore converts savedWeight instead of re-parsing
                    // the formatted text.
                    savedWeight = UnitConverter.weightFromKg(weightKg, weightUnit);
                    String weight = UnitConverter.formatNumber(2, savedWeight) + " " + getWeightUnitString(weightUnit);
                    weightInput.setText(weight);
                    lastWeightText = weight;
                    updateUnitHighlight();
                }
                EventLogger.sendEvent(InfoInputActivity.this, "结果页卡路里输入界面", "切换体重单位", "KG");
            }
        });
        weightLbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the kg button, but with unit 0. Reading before the assignment
                // keeps the conversion on the old unit.
                if (weightUnit != 0) {
                    double weightKg = readWeightOrSaved();
                    weightUnit = 0;
                    PrefsHelper.setWeightUnit(InfoInputActivity.this,weightUnit);
                    savedWeight = UnitConverter.weightFromKg(weightKg, weightUnit);
                    String weight = UnitConverter.formatNumber(2, savedWeight) + " " + getWeightUnitString(weightUnit);
                    weightInput.setText(weight);
                    lastWeightText = weight;
                    updateUnitHighlight();
                }
                EventLogger.sendEvent(InfoInputActivity.this, "结果页卡路里输入界面", "切换体重单位", "LB");
            }
        });
        heightInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                formatHeightCmInput();
                return false;
            }
        });
        heightInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Rewrites the cm field on focus loss: readHeightCm gives cm, heightFromCm
                // converts it to heightUnit, and the cm label is appended.
                if (!hasFocus) {
                    heightInput.setTextColor(getResources().getColor(R.color.white_38));
                    cmLine.setImageResource(R.color.white_38);
                    double height = UnitConverter.heightFromCm(readHeightCm(), heightUnit);
                    heightInput.setText(UnitConverter.formatNumber(1, height) + " " + getString(R.string.rp_cm));
                }
            }
        });
        ftInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                formatFeetInput();
                return false;
            }
        });
        ftInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Feet text only gains its label here. An empty field becomes "0" plus the label,
                // and text already ending with the ft label is left untouched, so repeated focus
                // loss never doubles the label.
                if (!hasFocus) {
                    ftInput.setTextColor(getResources().getColor(R.color.white_38));
                    ftLine.setImageResource(R.color.white_38);
                    String feet = ftInput.getText().toString().trim();
                    if (TextUtils.isEmpty(feet)) {
                        feet = "0";
                    }
                    String ft = getString(R.string.rp_ft);
                    if (!feet.endsWith(ft)) {
                        ftInput.setText(feet + " " + ft);
                    }
                }
            }
        });
        inInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                formatInchesInput();
                return false;
            }
        });
        inInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same labelling rule for inches: empty becomes "0" plus the label, and an
                // existing label is not added twice.
                if (!hasFocus) {
                    inInput.setTextColor(getResources().getColor(R.color.white_38));
                    inLine.setImageResource(R.color.white_38);
                    String inches = inInput.getText().toString().trim();
                    if (TextUtils.isEmpty(inches)) {
                        inches = "0";
                    }
                    String in = getString(R.string.rp_in);
                    if (!inches.endsWith(in)) {
                        inInput.setText(inches + " " + in);
                    }
                }
            }
        });
        heightCmUnitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("----unit---", "" + heightUnit);
                // As with weight, the height is read in cm under the old unit before heightUnit
                // changes. savedHeight is then recomputed in the new unit, so it matches the text
                // showHeight just recorded in lastHeightText.
                if (heightUnit != 0) {
                    double heightCm = readHeightOrSaved();
                    heightUnit = 0;
                    PrefsHelper.setHeightUnit(InfoInputActivity.this,heightUnit);
                    updateUnitHighlight();
                    showHeight(heightCm);
                    savedHeight = UnitConverter.heightFromCm(heightCm, heightUnit);
                }
                EventLogger.sendEvent(InfoInputActivity.this, "结果页卡路里输入界面", "切换身高单位", "CM");
            }
        });
        heightInUnitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("----unit---", "" + heightUnit);
                // Switches to unit 3. showHeight then hides the cm field and fills both the feet
                // and inches fields from the same cm value.
                if (heightUnit != 3) {
                    double heightCm = readHeightOrSaved();
                    heightUnit = 3;
                    PrefsHelper.setHeightUnit(InfoInputActivity.this,heightUnit);
                    updateUnitHighlight();
                    showHeight(heightCm);
                    savedHeight = UnitConverter.heightFromCm(heightCm, heightUnit);
                }
                EventLogger.sendEvent(InfoInputActivity.this, "结果页卡路里输入界面", "切换身高单位", "IN");
            }
        });
        // Highlights the loaded units. Through hideKeyboard, this initial call also clears focus
        // from every input.
        updateUnitHighlight();
        setupDatePicker();
        setupGenderButtons();

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close leaves without saving any field. It also clears the shared
                // resultPageActive flag, which the back-key path does not.
                AppSettings.instance().resultPageActive = false;
                EventLogger.sendEvent(InfoInputActivity.this, "结果页卡路里输入界面", "点击关闭", "界面Close");
                setResult(RESULT_OK);
                finish();
            }
        });

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean errorInput = true;
                // Both checks read the fields as currently typed, not savedWeight or savedHeight.
                double weightKg = readWeightKg();
                // Weight is accepted when it is zero or less (treated as not entered), or between
                // 44.09 and 2200 lb (converted to kg) inclusive. Text that fails to parse reads as 0,
                // so it passes this check.
                if(Double.compare(weightKg, 0) <= 0 ||
                        (Double.compare(weightKg, UnitConverter.weightToKg(44.09, 0)) >= 0
                                && Double.compare(weightKg, UnitConverter.weightToKg(2200, 0)) <= 0)){
                    // 符合体重输入要求
                    errorInput = false;
                } else {
                    // 不符合体重输入要求
                    errorInput = true;
                }

                // The first failing check shows its toast, logs the failure and returns before
                // anything is stored, leaving the screen open.
                if(errorInput){
                    Toast.makeText(getApplicationContext(), R.string.rp_weight_invalid, Toast.LENGTH_SHORT).show();
                    EventLogger.sendEvent(InfoInputActivity.this, "结果页卡路里输入界面", "点击Calcluate", "失败-体重输入不合法");
                    return;
                }

                // 身高校验
                double heightCm = readHeightCm();
                // Height passes when it is 0 or less, or between 20 and 400 cm inclusive. Imperial
                // input such as 5 ft 7 in reads as 67 inches and is checked only after conversion
                // to cm.
                if(Double.compare(heightCm, 0) <= 0 ||
                        (Double.compare(heightCm, 20) >= 0 && Double.compare(heightCm, 400) <= 0)){
                    // 符合身高输入要求
                    errorInput = false;
                } else {
                    // 不符合身高输入要求
                    errorInput = true;
                }

                if(errorInput){
                    Toast.makeText(getApplicationContext(), R.string.rp_height_invalid, Toast.LENGTH_SHORT).show();
                    EventLogger.sendEvent(InfoInputActivity.this, "结果页卡路里输入界面", "点击Calcluate", "失败-身高输入不合法");
                    return;
                }

                // The preference setters take floats, while the weight history entry below keeps
                // the double values.
                float fWeightKg = (float) weightKg;
                float fHeightCm = (float) heightCm;

                PrefsHelper.saveWeightKg(InfoInputActivity.this, fWeightKg);
                PrefsHelper.saveHeightCm(InfoInputActivity.this, fHeightCm);

                // The history entry is timed at the value DateUtils.startOfDay gives for now, not
                // at the current instant.
                long time = DateUtils.startOfDay(System.currentTimeMillis());
                WeightStore.saveEntry(InfoInputActivity.this,time,weightKg,heightCm);
                // Gender and birth date go under fixed keys that loadUserPrefs reads back, with
                // defaults of 1 and 0.
                PrefsHelper.putInt(InfoInputActivity.this,"user_gender",gender);
                birthDateMillis = getBirthDateMillis();
                PrefsHelper.putLong(InfoInputActivity.this,"user_birth_date",birthDateMillis);

                // The result is set before finish so the caller receives it. The events that
                // follow only report whether weight and height were exactly zero.
                setResult(RESULT_OK);

                // Exactly 0 is logged as not entered. Empty or unparseable weight text produces
                // that 0.
                if (Double.compare(weightKg, 0) == 0) {
                    EventLogger.sendEvent(InfoInputActivity.this, "结果页卡路里输入界面", "点击Calcluate输入体重", "没输入体重");
                } else {
                    EventLogger.sendEvent(InfoInputActivity.this, "结果页卡路里输入界面", "点击Calcluate输入体重", "输入了体重");
                }

                if (Double.compare(heightCm, 0) == 0) {
                    EventLogger.sendEvent(InfoInputActivity.this, "结果页卡路里输入界面", "点击Calcluate输入身高", "没输入身高");
                } else {
                    EventLogger.sendEvent(InfoInputActivity.this, "结果页卡路里输入界面", "点击Calcluate输入身高", "输入了身高");
                }

                EventLogger.sendEvent(InfoInputActivity.this, "结果页卡路里输入界面", "点击Calcluate", "成功");
                finish();
            }
        });
    }

    /**
     * Writes a cm height into the fields for the current unit. Unit 3 converts to total inches and
     * splits them into a whole feet count and an inches remainder; any other unit uses the single
     * field with the cm label. lastHeightText records exactly what was written.
     */
    private void showHeight(double cm) {
        // Both layouts are reset first, so switching from imperial back to cm shows the single
        // field again.
        heightCmLayout.setVisibility(View.VISIBLE);
        heightInLayout.setVisibility(View.GONE);
        if (heightUnit == 3) {
            heightCmLayout.setVisibility(View.GONE);
            heightInLayout.setVisibility(View.VISIBLE);
            Pair<Integer, Double> feetInch = UnitConverter.splitFeetInches(UnitConverter.heightFromCm(cm, heightUnit));
            int ft = feetInch.first;
            double in = feetInch.second;
            String feetText = String.valueOf(ft) + " " + getString(R.string.rp_ft);
            String inchText = String.valueOf(in) + " " + getString(R.string.rp_in);
            // No separator between the two parts, matching the way readHeightOrSaved joins the
            // trimmed field texts. The inches come from String.valueOf of a double, so a remainder
            // of 7 shows as "7.0".
            lastHeightText = feetText + inchText;
            ftInput.setText(feetText);
            inInput.setText(inchText);
        } else {
            String height = UnitConverter.formatNumber(1, UnitConverter.heightFromCm(cm, heightUnit)) + " "
                    + getString(R.string.rp_cm);
            heightInput.setText(height);
            lastHeightText = height;
        }
    }

    /**
     * Editing form for inches: it focuses and whitens the field, strips the label and shows the
     * bare number. "7.0 in" becomes "7.0" and "0 in" becomes empty, while empty, "." or
     * unparseable text is left as it is. The cursor is moved to the end.
     */
    private void formatInchesInput() {
        inInput.requestFocus();
        inInput.setTextColor(getResources().getColor(R.color.white));
        inLine.setImageResource(R.color.white);
        if (inInput.getText() != null) {
            String text = inInput.getText().toString().trim();
            text = text.replace(getString(R.string.rp_in), "");
            text = text.trim();
            if (!text.equals("") && !text.equals(".")) {
                try {
                    Double value = Double.parseDouble(text);
                    if (value == 0) {
                        inInput.setText("");
                    } else {
                        inInput.setText(String.valueOf(value));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            inInput.setSelection(inInput.getText().toString().length());
        }
    }

    /**
     * Same editing form for feet, but parsed with Integer.parseInt. "5 ft" becomes "5", while text
     * like "5.5" fails the parse, is caught and stays as typed.
     */
    private void formatFeetInput() {
        ftInput.requestFocus();
        ftInput.setTextColor(getResources().getColor(R.color.white));
        ftLine.setImageResource(R.color.white);
        if (ftInput.getText() != null) {
            String text = ftInput.getText().toString().trim();
            text = text.replace(getString(R.string.rp_ft), "");
            text = text.trim();
            if (!text.equals("") && !text.equals(".")) {
                try {
                    Integer value = Integer.parseInt(text);
                    if (value == 0) {
                        ftInput.setText("");
                    } else {
                        ftInput.setText(String.valueOf(value));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            ftInput.setSelection(ftInput.getText().toString().length());
        }
    }

    /**
     * The value comes from readHeightCm, so the field shows the cm figure from String.valueOf: a
     * height of 170 cm appears as "170.0". A 0 result clears the field.
     */
    private void formatHeightCmInput() {
        heightInput.requestFocus();
        heightInput.setTextColor(getResources().getColor(R.color.white));
        cmLine.setImageResource(R.color.white);
        double height = readHeightCm();
        if (height == 0) {
            heightInput.setText("");
        } else {
            heightInput.setText(String.valueOf(height));
        }
        heightInput.setSelection(heightInput.getText().toString().length());
    }

    /**
     * Editing form for weight: the text is parsed to kg and converted back to weightUnit without
     * the label, and 0 clears the field. Unlike the height variants, it also asks the input method
     * to show the keyboard and does not move the cursor.
     */
    private void formatWeightInput() {
        weightInput.requestFocus();
        weightLine.setImageResource(R.color.white);
        weightInput.setTextColor(getResources().getColor(R.color.white));
        double weightKg = readWeightKg();
        if (weightKg == 0) {
            weightInput.setText("");
        } else {
            weightInput.setText(UnitConverter.formatNumber(2, UnitConverter.weightFromKg(weightKg, weightUnit)));
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(weightInput, 0);
    }

    /**
     * Every finish, including the calculate, close and back paths, plays the slide-down exit that
     * pairs with the slide-up entry in start.
     */
    @Override
    public void finish() {
        super.finish();
        // 返回的动画(退场动画)
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    /**
     * Reads the stored units and values, with gender defaulting to 1 and birth date to 0 when
     * absent. initialBirthDate keeps the loaded date for setupDatePicker.
     */
    private void loadUserPrefs() {
        weightUnit = PrefsHelper.getWeightUnit(this);
        savedWeight = PrefsHelper.getSavedWeight(this);
        savedHeight = PrefsHelper.getSavedHeight(this);
        heightUnit = PrefsHelper.getHeightUnit(this);
        gender = PrefsHelper.getInt(this, "user_gender", 1);
        birthDateMillis = PrefsHelper.getLong(this,"user_birth_date",0L);
        initialBirthDate = birthDateMillis;
    }

    /**
     * Looks up every view by id. All later setup uses these fields, so this runs first in
     * onCreate.
     */
    private void bindViews() {
        closeButton = (ImageButton) findViewById(R.id.button_close);
        calculateButton = (Button) findViewById(R.id.button_calculate);
        weightInput = (EditText) findViewById(R.id.weight);
        weightKgLayout = (RelativeLayout) findViewById(R.id.weight_unit_kg_layout);
        weightKgLabel = (TextView) findViewById(R.id.weight_unit_kg);
        weightLbLayout = (RelativeLayout) findViewById(R.id.weight_unit_lb_layout);
        weightLbLabel = (TextView) findViewById(R.id.weight_unit_lb);
        heightCmLayout = (LinearLayout) findViewById(R.id.height_cm_layout);
        heightInput = (EditText) findViewById(R.id.height);
        heightInLayout = (LinearLayout) findViewById(R.id.height_in_layout);
        ftInput = (EditText) findViewById(R.id.ft);
        inInput = (EditText) findViewById(R.id.in);
        heightCmUnitLayout = (RelativeLayout) findViewById(R.id.height_unit_cm_layout);
        heightCmUnitLabel = (TextView) findViewById(R.id.height_unit_cm);
        heightInUnitLayout = (RelativeLayout) findViewById(R.id.height_unit_in_layout);
        heightInUnitLabel = (TextView) findViewById(R.id.height_unit_in);
        datePicker = (DatePicker) findViewById(R.id.date_pick);
        maleLabel = (TextView) findViewById(R.id.gender_male);
        femaleLabel = (TextView) findViewById(R.id.gender_female);
        weightLine = (ImageView) findViewById(R.id.weight_input_line);
        cmLine = (ImageView) findViewById(R.id.cm_input_line);
        ftLine = (ImageView) findViewById(R.id.ft_input_line);
        inLine = (ImageView) findViewById(R.id.in_input_line);
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        maleLayout = (RelativeLayout) findViewById(R.id.gender_male_layout);
        femaleLayout = (RelativeLayout) findViewById(R.id.gender_female_layout);
        genderLayout = findViewById(R.id.gender_layout);
        datePickLayout = findViewById(R.id.date_pick_layout);
        heightLayout = findViewById(R.id.height_layout);
    }

    /**
     * Always parses the field as shown, unit label included, so it reflects the user's edits.
     */
    private double readWeightKg() {
        String text = weightInput.getText().toString().trim();
        return parseWeight(text);
    }

    /**
     * When the field still equals lastWeightText, the value is taken from savedWeight converted to
     * kg. Otherwise the typed text is parsed. The conversion uses the weightUnit in force at the
     * time of the call.
     */
    private double readWeightOrSaved() {
        String text = weightInput.getText().toString().trim();
        double result;
        if (lastWeightText.compareTo(text) == 0) {
            result = UnitConverter.weightToKg(savedWeight, weightUnit);
        } else {
            result = parseWeight(text);
        }
        return result;
    }

    /**
     * The selected unit label gets primary-coloured text on white, and the other gets dim text on
     * a translucent background. Height units 0 and 2 highlight cm, while 1 and 3 highlight the
     * imperial label. hideKeyboard runs first and clears focus from all inputs, which fires the
     * formatting of whichever one had focus.
     */
    private void updateUnitHighlight() {
        hideKeyboard();
        switch (weightUnit) {
            case 0:
                weightLbLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                weightLbLabel.setBackgroundColor(getResources().getColor(R.color.white));
                weightKgLabel.setTextColor(getResources().getColor(R.color.white_50));
                weightKgLabel.setBackgroundColor(getResources().getColor(R.color.white_30));
                break;
            case 1:
                weightKgLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                weightKgLabel.setBackgroundColor(getResources().getColor(R.color.white));
                weightLbLabel.setTextColor(getResources().getColor(R.color.white_50));
                weightLbLabel.setBackgroundColor(getResources().getColor(R.color.white_30));
                break;
        }
        switch (heightUnit) {
            case 0:
            case 2:
                heightCmUnitLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                heightCmUnitLabel.setBackgroundColor(getResources().getColor(R.color.white));
                heightInUnitLabel.setTextColor(getResources().getColor(R.color.white_50));
                heightInUnitLabel.setBackgroundColor(getResources().getColor(R.color.white_30));
                break;
            case 1:
            case 3:
                heightInUnitLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                heightInUnitLabel.setBackgroundColor(getResources().getColor(R.color.white));
                heightCmUnitLabel.setTextColor(getResources().getColor(R.color.white_50));
                heightCmUnitLabel.setBackgroundColor(getResources().getColor(R.color.white_30));
                break;
        }
    }

    /**
     * In unit 3 both fields are read with their labels stripped, empty or "." counting as 0, and
     * combined into total inches; otherwise the single field is read. A parse failure is caught
     * and leaves height at 0, so "5 ft" with "abc" in inches converts 0, not 60.
     */
    private double readHeightCm() {
        double height = 0;
        try {
            if (heightUnit == 3) {
                String ft = ftInput.getText().toString().trim();
                ft = ft.replace(getString(R.string.rp_ft), "");
                ft = ft.trim();
                double feet;
                if (ft.equals("") || ft.equals(".")) {
                    feet = 0;
                } else {
                    feet = Double.parseDouble(ft);
                }
                String in = inInput.getText().toString().trim();
                in = in.replace(getString(R.string.rp_in), "");
                in = in.trim();
                double inches;
                if (in.equals("") || in.equals(".")) {
                    inches = 0;
                } else {
                    inches = Double.parseDouble(in);
                }
                // For example, 5 ft 7 in gives 67, which heightToCm then converts with heightUnit 3.
                // A decimal feet value such as "5.5" is accepted as well.
                height = 12 * feet + inches;
            } else {
                String numberText = heightInput.getText().toString().trim();
                numberText = numberText.replace(getString(R.string.rp_cm), "");
                numberText = numberText.trim();
                if (numberText.equals("") || numberText.equals(".")) {
                    numberText = "0";
                }
                height = Double.parseDouble(numberText);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Both branches end in this one conversion with the current heightUnit.
        return UnitConverter.heightToCm(height, heightUnit);
    }

    /**
     * For unit 3, the two trimmed field texts are joined as showHeight built lastHeightText. A
     * match means the height was not edited, so savedHeight is converted instead of re-reading the
     * formatted text.
     */
    private double readHeightOrSaved() {
        String text;
        if (heightUnit == 3) {
            text = ftInput.getText().toString().trim() + inInput.getText().toString().trim();
        } else {
            text = heightInput.getText().toString().trim();
        }
        double result;
        if (lastHeightText.compareTo(text) == 0) {
            result = UnitConverter.heightToCm(savedHeight, heightUnit);
        } else {
            result = readHeightCm();
        }
        return result;
    }

    private void setupDatePicker() {
        // Disabling save-from-parent stops the picker from restoring its own saved state, so its
        // date always comes from the init call below.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            datePicker.setSaveFromParentEnabled(false);
        }
        // Fallback birth date: 1 January 1990 at local midnight. Calendar months are zero-based,
        // so 0 is January.
        Calendar initialDate = Calendar.getInstance();
        initialDate.set(Calendar.YEAR,1990);
        initialDate.set(Calendar.MONTH,0);
        initialDate.set(Calendar.DAY_OF_MONTH,1);
        initialDate.set(Calendar.HOUR_OF_DAY,0);
        initialDate.set(Calendar.MINUTE,0);
        initialDate.set(Calendar.SECOND,0);
        initialDate.set(Calendar.MILLISECOND,0);

        // A stored 0 means no birth date, so the fallback is kept; any other value replaces it.
        initialDate.setTimeInMillis(initialBirthDate == 0 ? initialDate.getTimeInMillis() : initialBirthDate);

        // The change listener is empty. The chosen date is read only when calculate calls
        // getBirthDateMillis.
        datePicker.init(initialDate.get(Calendar.YEAR), initialDate.get(Calendar.MONTH),
                initialDate.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    }
                });
        // Divider, shadow and text styling of the spinner are applied only from API 11.
        if (Build.VERSION.SDK_INT >= 11) {
            PickerStyler.setDividerDrawable(this, datePicker, R.drawable.time_picker_divider_white);
            PickerStyler.hideSpinnerShadow(datePicker);
            PickerStyler.applyTextStyle(this, datePicker);
        }
    }

    /**
     * Clicking a gender logs an event and updates the highlight, but the keyboard is hidden only
     * when the choice changes. The choice stays in memory until calculate stores it.
     */
    private void setupGenderButtons() {
        maleLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gender != 1) {
                    hideKeyboard();
                }
                EventLogger.sendEvent(InfoInputActivity.this, "性别出生年月输入对话框", "点击性别", "MALE");
                gender = 1;
                updateGenderHighlight();
            }
        });
        femaleLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gender != 2) {
                    hideKeyboard();
                }
                EventLogger.sendEvent(InfoInputActivity.this, "性别出生年月输入对话框", "点击性别", "FEMALE");
                gender = 2;
                updateGenderHighlight();
            }
        });
        // The initial highlight shows the gender loaded from prefs.
        updateGenderHighlight();
    }

    private void updateGenderHighlight() {
        if (gender == 1) {
            maleLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
            maleLabel.setBackgroundColor(getResources().getColor(R.color.white));
            femaleLabel.setTextColor(getResources().getColor(R.color.white_50));
            femaleLabel.setBackgroundColor(getResources().getColor(R.color.white_30));
        } else {
            femaleLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
            femaleLabel.setBackgroundColor(getResources().getColor(R.color.white));
            maleLabel.setTextColor(getResources().getColor(R.color.white_50));
            maleLabel.setBackgroundColor(getResources().getColor(R.color.white_30));
        }
    }

    /**
     * Hides the input method through weightInput's window token, which covers the whole window. It
     * then clears focus from all four inputs, which runs the focus-loss formatting of the one that
     * had focus.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(weightInput.getWindowToken(), 0);
        ftInput.clearFocus();
        inInput.clearFocus();
        heightInput.clearFocus();
        weightInput.clearFocus();
    }

    /**
     * Starts from the current time and overwrites the date and time fields, giving local midnight
     * of the picked day. Picking 1 January 1990 yields the same millis as the fallback in
     * setupDatePicker.
     */
    private long getBirthDateMillis(){
        long result;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR,datePicker.getYear());
        calendar.set(Calendar.MONTH,datePicker.getMonth());
        calendar.set(Calendar.DAY_OF_MONTH,datePicker.getDayOfMonth());
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);
        result = calendar.getTimeInMillis();
        return result;
    }

    /**
     * Back is consumed here: it saves nothing, reports RESULT_OK and finishes like close, but
     * leaves resultPageActive untouched. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if(keyCode == KeyEvent.KEYCODE_BACK){

            setResult(RESULT_OK);
            EventLogger.sendEvent(this, "结果页卡路里输入界面", "点击关闭", "硬件返回");
            finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected String getAnalyticsPageName() {
        // Page name returned for the base class. The same string is the category of every event
        // sent from this screen except the two gender clicks.
        return "结果页卡路里输入界面";
    }
}
