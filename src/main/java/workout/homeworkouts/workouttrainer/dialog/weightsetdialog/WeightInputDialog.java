/*
 * Shows a dialog where the user types a body weight, picks a unit and picks a date, then hands a
 * WeightRecord to a WeightCallback. onCreated first fills the input from WeightDao for
 * selectedDate and styles the unit controls from unitSystem. It then sets up the date picker,
 * either with month paging over about two years or with a single week. Unit, text, month and
 * button events go to helper listener objects that receive this dialog. submitWeight parses and
 * range-checks the text, requests dismissal, then passes the value and the day-truncated
 * selectedDate to the listener.
 */
package workout.homeworkouts.workouttrainer.dialog.weightsetdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import app.tracking.UnitConverter;
import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.database.DateUtils;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.database.WeightDao;
import workout.homeworkouts.workouttrainer.model.WeightRecord;

public class WeightInputDialog
        extends BaseLayoutDialog {

    EditText weightInput;
    TextInputLayout weightInputLayout;
    HorizontalDatePicker datePicker;
    private ImageView preMonthButton;
    private ImageView nextMonthButton;
    private TextView monthText;
    private TextView kgText;
    private TextView lbText;
    private RelativeLayout kgLayout, lbLayout;
    Context context;
    Button saveButton;
    /**
     * When true, setupDatePicker shows the month paging controls and a two-year range; otherwise
     * the picker covers only the current week.
     */
    private boolean monthMode;
    private boolean dateSelectable = true;
    private DateTimeFormatter dayFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
    private DateTimeFormatter monthFormatter = DateTimeFormat.forPattern("MMM, yyyy");
    /**
     * rangeStart and rangeEnd are set only by setupDatePicker and match the range given to the
     * picker.
     */
    LocalDate rangeStart;
    LocalDate rangeEnd;
    /**
     * Starts as today from the constructor; it is read when loading the stored weight, when
     * labelling the month and when building the saved record.
     */
    LocalDate selectedDate;
    /**
     * Set only through setWeight; readWeight returns it converted to pounds while the field text
     * still equals lastInput.
     */
    double storedWeight;
    int unitSystem;
    /**
     * Compared with the trimmed field text by readWeight; while the two match, storedWeight is
     * used instead of parsing the text again.
     */
    String lastInput = "";
    WeightCallback listener;
    DismissCallback dismissCallback;

    /**
     * Applies the dialog theme and keeps the context that parseWeight and loadWeightIntoInput use
     * for strings and storage.
     */
    private WeightInputDialog(Context context) {
        super(context,R.style.v7_alert_dialog_theme);
        this.context=context;
    }

    /**
     * Only this constructor sets the unit, the listener and the first selectedDate; no views are
     * touched here, they are looked up later in onCreated.
     */
    public WeightInputDialog(Context context, boolean monthMode, WeightCallback listener) {
        this(context);
        this.monthMode = monthMode;
        this.unitSystem = Prefs.getWeightUnit(context);
        this.listener = listener;

        // Today as a yyyy-MM-dd string is parsed back with dayFormatter, so the default selection
        // is today's date.
        this.selectedDate = LocalDate.parse(DateFormats.getCurrentDateString(),dayFormatter);

    }

    public interface DismissCallback{
        void onDismiss();
    }

    public interface WeightCallback {
        void onWeightSaved(WeightRecord record);

        void cancel();

        void onOptionSelected(int option);

    }

    /**
     * Strips the localized kg and lb suffixes and treats blank text or a lone dot as 0, so "70 kg"
     * is parsed as 70 before UnitConverter.toPounds applies unitSystem; a NumberFormatException is
     * logged and 0 is returned.
     */
    private double parseWeight(String weightText) {
        double weight = 0;
        try {
            weightText = weightText.replace(context.getString(R.string.rp_kg), "");
            weightText = weightText.replace(context.getString(R.string.rp_lb), "");
            weightText = weightText.trim();
            if (weightText.equals("") || weightText.equals(".")) {
                weightText = "0";
            }
            weight = Double.parseDouble(weightText);

            // 按当前系统体重转磅
            weight = UnitConverter.toPounds(weight, unitSystem);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return weight;
    }

    /**
     * Bounds depend on isMetric: metric values must lie within 44.09 to 2200 inclusive, otherwise
     * within 20 to 997.9, so 30 is rejected in metric mode and accepted in the other.
     */
    private boolean isOutOfRange(double weight) {
        if (this.isMetric()) {
            if (weight > 2200 || weight < 44.09) {
                return true;
            }
            return false;
        }
        if (weight > 997.9 || weight < 20) {
            return true;
        }
        return false;
    }

    /**
     * Returns quietly if either argument is null; selecting all lets the next keystroke replace
     * the shown value.
     */
    static void setTextAndSelect(EditText editText, String text) {
        if (editText == null || text == null) {
            return;
        }
        editText.setText(text);
        editText.selectAll();
        editText.requestFocus();
    }

    /**
     * The return value lets submitWeight stop early, while the side effects keep the error text
     * and save button in step with the latest check.
     */
    private boolean validateWeight(double weight) {
        if (isOutOfRange(weight)) {
            weightInputLayout.setError(getContext().getString(R.string.number_invalid));
            weightInput.requestFocus();
            saveButton.setEnabled(false);
            return false;
        } else {
            weightInputLayout.setError("");
            saveButton.setEnabled(true);
            return true;
        }
    }

    final double readWeight() {
        String currentText = weightInput.getText().toString().trim();
        if (lastInput.compareTo(currentText) == 0) {
            return UnitConverter.toPounds(storedWeight, unitSystem);
        }
        return parseWeight(currentText);
    }

    final void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 1 is InputMethodManager.HIDE_IMPLICIT_ONLY; any exception, such as from having
            // no focused view, is swallowed so the caller is never interrupted.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 1);
        } catch (Exception e) {
        }
    }

    /**
     * 设置日期选择器
     */
    private void setupDatePicker() {
        // Looks up views by id, so the layout must already be set; this runs from onCreated after
        // initViews2.
        LinearLayout monthLayout = findViewById(R.id.month_layout);
        datePicker = findViewById(R.id.weight_date_picker);

        if (monthMode) {
            monthLayout.setVisibility(View.VISIBLE);
            datePicker.setVisibility(View.VISIBLE);
            this.preMonthButton = findViewById(R.id.pre_month_btn);
            this.nextMonthButton = findViewById(R.id.next_month_btn);
            this.monthText = findViewById(R.id.month_text);
            preMonthButton.setOnClickListener(new PrevMonthClickListener(this));
            nextMonthButton.setOnClickListener(new NextMonthClickListener(this));
            this.datePicker.setSelectedDateChangeListener(new DateChangeListener(this));
            updateMonthLabel();
            // The range runs from January 1 two years back to four days after today, and
            // setMaxDate is then given today.
            LocalDate now = LocalDate.parse(DateFormats.getCurrentDateString(), dayFormatter);
            this.rangeStart = now.minusYears(2).withDayOfYear(1);
            this.rangeEnd = now.plusDays(4);
            datePicker.setDateRange(now.minusYears(2).withDayOfYear(1), now.plusDays(4));
            datePicker.setMaxDate(new LocalDate());
            datePicker.setSelectedDate(selectedDate);
        } else {
            monthLayout.setVisibility(View.GONE);
            datePicker.setVisibility(View.VISIBLE);
            LocalDate now = LocalDate.parse(DateFormats.getCurrentDateString(), dayFormatter);
            // Joda numbers days 1 for Monday through 7 for Sunday, so the range goes from the
            // previous Sunday to the next one; on a Wednesday (3) it is today minus 3 to today
            // plus 4.
            int i = now.dayOfWeek().get();
            this.rangeStart = now.minusDays(i);
            this.rangeEnd = now.plusDays(7 - i);
            datePicker.setDateRange(this.rangeStart, this.rangeEnd);
            datePicker.setMaxDate(new LocalDate());
            datePicker.setSelectedDate(selectedDate);
        }
    }

    /**
     * 第二阶段初始化视图元素
     */
    private void initViews2() {
        // 初始化单位切换按钮
        kgLayout = findViewById(R.id.weight_unit_kg_layout);
        // The text watcher is attached after loadWeightIntoInput, so the first fill of the field
        // does not reach it.
        kgText = findViewById(R.id.weight_unit_kg);
        lbLayout = findViewById(R.id.weight_unit_lb_layout);
        lbText = findViewById(R.id.weight_unit_lb);

        // 初始化体重输入
        weightInputLayout = findViewById(R.id.weight_input_layout);
        // weightInput is taken from the TextInputLayout, so weightInputLayout must be found first.
        weightInput = weightInputLayout.getEditText();
        loadWeightIntoInput();
        updateUnitSelection();

        // 设置单位点击事件
        kgLayout.setOnClickListener(new KgUnitClickListener(this));
        lbLayout.setOnClickListener(new LbUnitClickListener(this));

        // 设置体重文本变化监听
        WeightTextWatcher textWatcher = new WeightTextWatcher(this);
        weightInput.addTextChangedListener(textWatcher);

        // new Handler() binds to the current thread's Looper, so UpdateRunnable runs on that
        // thread about 500 ms later.
        new Handler().postDelayed(new UpdateRunnable(this), 500);
    }

    final void updateWeightValue() {
        String currentText = weightInput.getText().toString().trim();
        dayFormatter.print(this.selectedDate);
        if (!currentText.equals("")) {
            // A leading or trailing dot removes every dot, so ".5" becomes "5" and "1.5." becomes
            // "15".
            if (currentText.indexOf(".") != -1 && (currentText.endsWith(".") || currentText.startsWith("."))) {
                currentText = currentText.replace(".", "");
                if (currentText == "") {
                    return;
                }
            }
            double value;
            try {
                value = Double.valueOf(currentText).doubleValue();
            } catch (Exception e) {
                return;
            }
            if (this.isMetric()) {
                WeightUnits.lbToKg(value);
            }
            if (isOutOfRange(value)) {
            }
        }
    }

    /**
     * Empty text only shows a toast and keeps the dialog open; unparsable text sets the field
     * error; a value that fails validateWeight returns before dismissal.
     */
    final void submitWeight() {
        String weightText = weightInput.getText().toString().trim();
        if (!weightText.equals("")) {
            if (weightText.indexOf(".") != -1 && (weightText.endsWith(".") || weightText.startsWith("."))) {
                weightText = weightText.replace(".", "");
                if (weightText == "") {
                    weightInputLayout.setError(getContext().getString(R.string.number_invalid));
                    weightInput.requestFocus();
                    return;
                }
            }

            double weightValue;
            try {
                weightValue = Double.valueOf(weightText).doubleValue();
            } catch (Exception e) {
                weightInputLayout.setError(getContext().getString(R.string.number_invalid));
                weightInput.requestFocus();
                return;
            }
            // The range check uses the number exactly as typed, before any unit conversion.
            if (!validateWeight(weightValue)) {
                return;
            }
            // In metric mode the value goes through WeightUnits.lbToKg before it is stored in the
            // record.
            if (isMetric()) {
                weightValue = WeightUnits.lbToKg(weightValue);
            }
            // Dismissal is requested before the callback runs, and a null listener means nothing
            // is saved.
            dismiss();

            if (listener != null) {
                // DateUtils.truncateToDay reduces the selected date to its day, the same step
                // loadWeightIntoInput applies when reading.
                long timestamp = DateUtils.truncateToDay(selectedDate.toDate().getTime());
                WeightRecord record = new WeightRecord(0.0, weightValue, timestamp);
                listener.onWeightSaved(record);
            }
        } else {
            // The application context is used for the toast rather than the dialog's context.
            Context appContext = getContext().getApplicationContext();
            Toast.makeText(appContext, getContext().getString(R.string.weightnotnull), Toast.LENGTH_SHORT).show();
        }
    }

    final void showKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(weightInput, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Case 1 styles kg as selected and lb as unselected, case 0 the reverse; any other value
     * leaves both controls unchanged.
     */
    final void updateUnitSelection() {
        switch (unitSystem) {
            case 1: {
                kgText.setTextColor(Color.parseColor("#FFFFFF"));
                kgText.setBackgroundResource(R.drawable.rp_bg_unit_selected);
                lbText.setTextColor(Color.parseColor("#979797"));
                lbText.setBackgroundResource(R.drawable.rp_bg_unit_un_selected);
                return;
            }
            case 0: {
                lbText.setTextColor(Color.parseColor("#FFFFFF"));
                lbText.setBackgroundResource(R.drawable.rp_bg_unit_selected);
                kgText.setTextColor(Color.parseColor("#979797"));
                kgText.setBackgroundResource(R.drawable.rp_bg_unit_un_selected);
                return;
            }
        }
    }

    /**
     * Formats selectedDate in the month pattern, parses it in English and reformats it in the
     * configuration locale, keeping the first text on ParseException; monthText and
     * nextMonthButton are only found in month mode.
     */
    final void updateMonthLabel() {
        String showTxt = this.monthFormatter.print(this.selectedDate);
        try {
            SimpleDateFormat df = new SimpleDateFormat("MMM, yyyy", Locale.ENGLISH);
            Date d = df.parse(this.monthFormatter.print(this.selectedDate));
            SimpleDateFormat f = new SimpleDateFormat("MMM, yyyy", getContext().getResources().getConfiguration().locale);
            showTxt = f.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        this.monthText.setText(showTxt);

        LocalDate now = new LocalDate();
        // If selectedDate is exactly one month before today, this end point is yesterday, so the
        // next button stays enabled; any later selection disables it.
        LocalDate nextMonth = this.selectedDate.plusMonths(1).minusDays(1);
        if (nextMonth.isAfter(now)) {
            nextMonthButton.setEnabled(false);
        } else {
            nextMonthButton.setEnabled(true);
        }

    }

    private void loadWeightIntoInput() {

        long millis = selectedDate.toDate().getTime();
        millis = DateUtils.truncateToDay(millis);
        // Reads the weight for the start of selectedDate; it is converted with lbToKg only when
        // isMetric is false, then formatted by NumberFormatter.formatDecimal and shown fully
        // selected.
        double lbs = WeightDao.getWeightAfter(context,
                millis);
        double display =  !isMetric()? WeightUnits.lbToKg(lbs):lbs;
        String s = "" + display;
        s = NumberFormatter.formatDecimal(s);
        setTextAndSelect(weightInput, s);
    }

    /**
     * Keeps the weight typed in the current unit.
     */
    final void setWeight(double weight) {
        storedWeight = weight;
    }

    /**
     * Unit code 0 counts as metric; every other code, including 1, does not.
     */
    final boolean isMetric() {
        return unitSystem == 0;
    }

    @Override
    int getLayoutResId() {
        return R.layout.weight_dialog;
    }

    @Override
    void initViews() {
        // Both dialog buttons and the show and cancel events go to listener objects that are given
        // this dialog.
        setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(R.string.save), new OkClickListener(this));
        setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(R.string.cancel), new CancelClickListener(this));
        setOnShowListener(new DialogShowListener(this));
        setOnCancelListener(new DialogCancelListener(this));
    }

    @Override
    void onCreated() {
        // Both steps look up views by id; the weight field is filled before the date picker
        // receives selectedDate.
        initViews2();
        setupDatePicker();
    }

    /**
     * Reloads the stored weight for the current selectedDate and replaces whatever was typed.
     */
    public void refresh() {
        loadWeightIntoInput();
    }
}
