/*
 * Builds the report screen, which shows lifetime workout count and minutes from preferences, a
 * one-row calendar for the current week, a BMI panel with the stored height, and a child weight
 * chart. onCreateView inflates an RTL or normal layout, bindViews looks up the widgets, and
 * setupViews wires the listeners, attaches the chart fragment and builds the calendar, so
 * bindViews must run before setupViews. Weight and height edits go through WeightHeightDialog,
 * whose callbacks save to Prefs and WeightDao and then redraw the BMI, chart, stats and height
 * text. Goal icons are filled in 300 ms after setup and again on calendar taps, while a
 * single-thread executor runs RefreshTextRunnable and is shut down in onDestroyView.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zj.ui.resultpage.view.BMIView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.dialog.WeightHeightDialog;
import app.tracking.UnitConverter;
import workout.homeworkouts.workouttrainer.LWHistoryActivity;
import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.database.DateUtils;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.database.WeightDao;
import workout.homeworkouts.workouttrainer.database.WorkoutDao;
import workout.homeworkouts.workouttrainer.utils.AbTestConfig;
import workout.homeworkouts.workouttrainer.utils.LanguageUtils;

/**
 * Receives the dialog's weight, height and unit callbacks and the chart's refresh requests. Widget
 * fields stay null until bindViews runs, and bmiView stays null until setupViews creates it.
 */
public class ReportFragment extends BaseAdFragment implements WeightHeightDialog.WeightHeightListener, WeightChartFragment.RefreshListener {
    /**
     * Package-visible, unlike the other views; bindViews assigns it, and no method in this class
     * writes text to it.
     */
    TextView totalCaloriesView;

    private TextView totalWorkoutsView;
    private TextView totalTimesView;
    private TextView workoutLabelView;

    private LinearLayout calendarLayout;
    private View bmiEditView;
    private TextView bmiText;
    private TextView heightText;
    private LinearLayout bmiContainer;
    private BMIView bmiView;
    private TextView moreButton;
    private Button historyButton;
    private View heightLayout;
    private Button heightEditButton;

    private TextView timeTagView;

    private LinearLayout nativeAdLayout;
    /**
     * Bounds of the week calendar and of the WorkoutDao query: midnight of the first (Sunday) cell
     * up to one day past the last cell.
     */
    private long weekStartMillis, weekEndMillis;
    private long todayMillis;

    private WeightChartFragment weightChartFragment;
    private FragmentManager childFragmentManager;

    /**
     * Last BMI computed by updateBmi; it is 0 when weight or height was not positive.
     */
    private double bmi;
    /**
     * Created at field initialisation, so it posts to the thread that constructs the fragment; it
     * is used only to delay the first goal-icon refresh.
     */
    private Handler handler = new Handler();

    /**
     * Maps a utils.DateUtils.formatDate string to the icon of each calendar day up to and
     * including today. Future days are never added, so they can't be marked complete.
     */
    private HashMap<String, ImageView> dayViews = new HashMap<>();
    /**
     * Overwritten from AbTestConfig in onCreateView before it is read.
     */
    private boolean showNativeAd = true;
    private View topDividerView;

    /**
     * A single thread, so submitted refresh tasks run one at a time in submission order.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Toggles only the BMI number; updateBmiViews also toggles the container and the gauge.
     */
    private void updateBmiVisibility() {
        if (isHeightUnset()) {
            bmiText.setVisibility(View.GONE);
        } else {
            bmiText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posted from setupViews with a 300 ms delay.
     */
    final class CalendarRunnable implements Runnable {
        @Override
        public void run() {
            refreshGoalIcons();
        }
    }

    /**
     * Attached to the whole calendar row, so a tap re-queries the week and updates the icons.
     */
    final class CalendarWeekListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            refreshGoalIcons();
        }
    }

    /**
     * Queries the week's workouts and switches each matching day's icon to completed. Icons are
     * never switched back here; only setupViews resets them. The history button shows only when
     * the week holds at least one workout. With an empty dayViews nothing changes, not even the
     * button.
     */
    final void refreshGoalIcons() {
        // When detached, getActivity would return null for the query below.
        if (!isAdded()) {
            return;
        }

        if (dayViews.size() > 0) {
            Map<String, ?> workouts = WorkoutDao.getWorkoutsByDateRange(getActivity(), weekStartMillis, weekEndMillis);
            List<String> keys = new ArrayList<>(workouts.keySet());
            Collections.sort(keys);
            if (keys.size() > 0) {
                historyButton.setVisibility(View.VISIBLE);
            } else {
                historyButton.setVisibility(View.GONE);
            }

            for (String key : keys) {

                // Keys missing from dayViews are skipped, such as a day after today or a key in
                // another date format.
                if (dayViews.containsKey(key)) {
                    ImageView view = dayViews.get(key);
                    view.setImageResource(R.drawable.ic_goal_complete);
                }
            }
        }
    }

    /**
     * Recreates the executor if onDestroyView shut it down, then hands RefreshTextRunnable this
     * fragment to run on the executor's thread rather than the main thread.
     */
    private void refreshStatsAsync() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.submit(new RefreshTextRunnable(this));
    }

    /**
     * The label is singular for 0 or 1 workouts. Total exercise time is stored in milliseconds and
     * integer-divided to whole minutes: 150000 ms gives 2 (plural), and 119999 ms gives 1
     * (singular).
     */
    private void updateWorkoutStats() {
        int workouts = Prefs.getIntPref(getContext(), "total_workout", 0);
        if (workouts <= 1) {
            workoutLabelView.setText(getResources().getString(R.string.workout));
        } else {
            workoutLabelView.setText(getResources().getString(R.string.workouts));
        }
        long totalTime = Prefs.getLongPref(getContext(), "total_exercise_time", 0L);
        long workoutMinutes = totalTime / 1000 / 60;
        totalWorkoutsView.setText(String.valueOf(workouts));

        refreshStatsAsync();

        totalTimesView.setText(workoutMinutes + "");
        if (workoutMinutes > 1) {
            timeTagView.setText(R.string.minutes);
        } else {
            timeTagView.setText(R.string.minute);
        }
    }

    /**
     * Takes the stored height, converts it with the current height unit from Prefs, and returns
     * display text with unit labels.
     */
    private String formatHeight(double heightCm) {
        int units = Prefs.getHeightUnit(getActivity());
        // unit 3 shows the height in feet and inches
        if (units == 3) {
            double feetDecimal = UnitConverter.convertFromUnit(heightCm, units);
            // Splits decimal feet into whole feet (Integer) and leftover inches (Double); the
            // casts depend on those boxed types.
            Pair p = UnitConverter.toFeetAndInches(feetDecimal);
            int feet = (Integer) p.first;
            double inch = (Double) p.second;
            String feetText = String.valueOf(feet) + " " + getString(R.string.rp_ft);
            String inchText = String.valueOf(inch) + " " + getString(R.string.rp_in);
            return feetText + " " + inchText;
        } else {
            // Any other unit is converted and formatted to one decimal place, and the rp_cm label
            // is appended.
            double h = UnitConverter.convertFromUnit(heightCm, units);
            String value = UnitConverter.formatDecimal(1, h);
            String unitText = getString(R.string.rp_cm);
            return value + " " + unitText;
        }
    }

    /**
     * Treats w as pounds, dividing by pounds per kilogram, and h as centimetres. Example: 154 lb
     * and 175 cm give 69.85 kg / 1.75² ≈ 22.81, shown as "22.81". A non-positive input shows
     * "0.00" and leaves the panel visibility unchanged.
     */
    private void updateBmi(double w, double h) {
        if (!isAdded()) {
            return;
        }

        if (w <= 0 || h <= 0) {
            bmi = 0;
            bmiView.setBMIValue(bmi);
            BigDecimal bigDecimal2 = new BigDecimal(bmi);
            bmiText.setText(bigDecimal2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());

        } else {
            double weightKg = w / 2.2046226218488;
            double heightM = h / 100.0;

            if (heightM != 0) {
                bmi = weightKg / (heightM * heightM);
                bmiView.setBMIValue(bmi);
                // new BigDecimal(double) keeps the exact binary value; setScale(2, ROUND_HALF_UP)
                // then rounds it to two decimals for display.
                BigDecimal bigDecimal = new BigDecimal(bmi);
                bmiText.setText(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());

            }

            updateBmiViews();
        }
    }

    /**
     * tabIndex chooses the dialog's opening tab: 0 from the BMI edit button, 1 from the height row
     * and height button. The soft keyboard is hidden first. The dialog receives the weight unit,
     * latest stored weight, height unit, last height, this fragment as listener and the save
     * label.
     */
    void showWeightHeightDialog(int tabIndex) {
        if (!isAdded()) {
            return;
        }

        try {
            InputMethodManager imm =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getRootView().getWindowToken(), 0);

            WeightHeightDialog weightHeightDialog = new WeightHeightDialog();
            weightHeightDialog.setData(Prefs.getWeightUnit(getActivity()),
                    WeightDao.getLatestWeight(getActivity()),
                    Prefs.getHeightUnit(getActivity()),
                    Prefs.getLastInputHeight(getActivity()),
                    this,
                    getString(R.string.rp_save));

            weightHeightDialog.setSelectedTab(tabIndex);

            weightHeightDialog.show(getActivity().getSupportFragmentManager(), "InputWeightHeightDialog");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    final class BmiEditClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            showWeightHeightDialog(0);
        }
    }

    public static ReportFragment newInstance() {
        return new ReportFragment();
    }

    /**
     * A height below 0.001, including 0, counts as not entered.
     */
    private boolean isHeightUnset() {
        double h = Prefs.getLastInputHeight(getActivity());
        return Double.compare(h, 0.001) < 0;
    }

    /**
     * Saves the last input weight and height as a record at today's midnight timestamp and returns
     * WeightDao's result.
     */
    private boolean hasWeightToday() {
        double w = Prefs.getLastInputWeight(getActivity());
        double h = Prefs.getLastInputHeight(getActivity());
        long t = DateUtils.truncateToDay(System.currentTimeMillis());

        return WeightDao.saveWeightAndHeight(getActivity(), t, w, h);
    }

    /**
     * Pairs the latest weight from WeightDao with the last input height from Prefs.
     */
    private void updateBmiFromStored() {
        double w = WeightDao.getLatestWeight(getActivity());
        double h = Prefs.getLastInputHeight(getActivity());
        updateBmi(w, h);
    }

    private void updateBmiViews() {
        if (!isAdded()) {
            return;
        }

        if (isHeightUnset()) { // 本地全局没有身高记录，则不显示bmi
            bmiText.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the container's space in the layout.
            bmiContainer.setVisibility(View.INVISIBLE);
            bmiView.setVisibility(View.GONE);
        } else {
            bmiText.setVisibility(View.VISIBLE);
            bmiContainer.setVisibility(View.VISIBLE);
            bmiView.setVisibility(View.VISIBLE);
        }
    }

    final void openHistory() {
        LWHistoryActivity.launch(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        if (LanguageUtils.isRtl(getActivity())) {
            // Inflated with a null root, so the layout root's params are not resolved against
            // container.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_report_rtl, null);
        } else {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_report, null);
        }
        showNativeAd = AbTestConfig.isReportBannerShown(getActivity());

        bindViews(view);

        setupViews();


        // The ad is requested only when the A/B config turns on the report banner.
        if (showNativeAd) {
            loadAd(getActivity(), view);
        }

        return view;
    }

    /**
     * Only positive values are saved to Prefs (as float); a zero or negative value leaves the
     * stored one untouched. The BMI is recomputed only when both values are positive.
     */
    @Override
    public void onWeightHeightChanged(double weight, double height) {
        if (!isAdded()) {
            return;
        }

        boolean weightSaved = false;
        boolean heightSaved = false;
        int ct = Double.compare(weight, 0);
        if (ct > 0) {
            Prefs.saveInputWeight(getActivity(), (float) weight);
            weightSaved = true;
        }
        ct = Double.compare(height, 0);
        if (ct > 0) {
            Prefs.saveInputHeight(getActivity(), (float) height);
            heightSaved = true;
        }


        if (weightSaved && heightSaved) {
            updateBmi(weight, height);
            updateBmiVisibility();
        }

        // Records today's weight and height before the chart reloads; the boolean result is not
        // used.
        hasWeightToday();
        if (weightChartFragment != null) {
            weightChartFragment.loadTargetWeight();
            weightChartFragment.setupChart();
        }

        updateWorkoutStats();

        // Reads the height back from Prefs, so it shows the stored value even when the dialog's
        // height was not positive.
        heightText.setText(formatHeight(Prefs.getLastInputHeight(getActivity())));
    }

    @Override
    public void onHeightChanged(int unit) {
        if (!isAdded()) {
            return;
        }

        // Only the display unit changes; the stored height is re-rendered in the new unit.
        Prefs.setHeightUnit(getActivity(), unit);
        heightText.setText(formatHeight(Prefs.getLastInputHeight(getActivity())));
    }

    @Override
    public void onDestroyView() {
        // A shut-down executor rejects new tasks, so refreshStatsAsync creates a new one when
        // needed.
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }

        super.onDestroyView();
    }


    @Override
    public void onUnitChanged(int pos) {
        // pos is stored as the weight unit and the chart is rebuilt; the BMI is not recomputed
        // here.
        Prefs.setWeightUnit(getActivity(), pos);
        if (weightChartFragment != null) {
            weightChartFragment.setupChart();
        }
    }

    /**
     * Looks up each widget by id in the inflated view; an id absent from the layout leaves its
     * field null.
     */
    public void bindViews(View view) {
        totalWorkoutsView = (TextView) view.findViewById(R.id.text_total_workouts);
        totalCaloriesView = (TextView) view.findViewById(R.id.text_total_calories);
        totalTimesView = (TextView) view.findViewById(R.id.text_total_times);
        workoutLabelView = (TextView) view.findViewById(R.id.tv_workout_text);
        calendarLayout = (LinearLayout) view.findViewById(R.id.calendar_view);
        bmiEditView = view.findViewById(R.id.bmi_edit);
        bmiText = (TextView) view.findViewById(R.id.text_bmi);
        heightText = (TextView) view.findViewById(R.id.text_height);
        bmiContainer = (LinearLayout) view.findViewById(R.id.bmi_view_layout);
        moreButton = (TextView) view.findViewById(R.id.btn_more);
        historyButton = (Button) view.findViewById(R.id.button_history);
        heightLayout = view.findViewById(R.id.layout_height);
        heightEditButton = (Button) view.findViewById(R.id.height_edit);
        nativeAdLayout = (LinearLayout) view.findViewById(R.id.native_ad_layout);
        topDividerView = view.findViewById(R.id.view_top_divider);
        timeTagView = (TextView) view.findViewById(R.id.tv_time_tag);
    }


    /**
     * Chart callback that redraws the workout stats and the BMI from stored data.
     */
    @Override
    public void onRefresh() {
        updateWorkoutStats();
        updateBmiFromStored();
        updateBmiVisibility();
    }

    public void onDataUpdated() {
    }

    @Override
    protected String getScreenName() {
        return "ReportFragment";
    }

    /**
     * Opens the dialog on tab 1 from the height edit button.
     */
    final class HeightEditClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            showWeightHeightDialog(1);
        }
    }

    /**
     * Set on historyButton, which refreshGoalIcons shows only when the week has workouts.
     */
    final class CalendarMaxRowListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            openHistory();
        }
    }

    /**
     * Set on the height row, so tapping the row opens the same tab as the height button.
     */
    final class CalendarHeightListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // 新建一个dialog.
            showWeightHeightDialog(1);
        }
    }

    /**
     * #00000000 is fully transparent ARGB, so the gauge's background and unit text are hidden
     * before the BMI is drawn from stored values. Needs bmiView, so it works only after
     * setupViews.
     */
    public void resetBmiView() {
        bmiView.setViewBackGroundColor("#00000000");
        bmiView.setUnitTextColor("#00000000");

        updateBmiFromStored();
        updateBmiVisibility();
    }

    /**
     * Set on the "more" button.
     */
    final class CalendarThisWeekListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            openHistory();
        }
    }

    public void setupViews() {
        // Returns early when detached, leaving the chart, calendar and bmiView unset.
        if (!isAdded()) {
            return;
        }

        childFragmentManager = getChildFragmentManager();

        weightChartFragment = WeightChartFragment.newInstance();
        weightChartFragment.setUpdateListener(this);
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        // replace swaps out any fragment already in ly_weight_chart. commit is asynchronous, so
        // the chart is not attached yet when this method returns.
        transaction.replace(R.id.ly_weight_chart, weightChartFragment, "WeightChartFragment");
        transaction.commit();

        moreButton.setOnClickListener(new CalendarThisWeekListener());
        historyButton.setOnClickListener(new CalendarMaxRowListener());

        heightLayout.setOnClickListener(new CalendarHeightListener());

        updateWorkoutStats();

        // One calendar cell per week_abbr entry, starting from Sunday.
        String[] abbreviations = getResources().getStringArray(R.array.week_abbr);

        todayMillis = DateUtils.truncateToDay(System.currentTimeMillis());

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(todayMillis);
        // Zero-based day of week: Sunday is 0 through Saturday 6.
        int todayDOW = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        // Moves back to the week's Sunday; on a Wednesday DAY_OF_WEEK is 4, so it adds -3 days.
        calendar.add(Calendar.DATE, 1 - calendar.get(Calendar.DAY_OF_WEEK));
        weekStartMillis = calendar.getTimeInMillis();

        // Cleared so that only this build's icons are mapped.
        dayViews.clear();
        for (int i = 0; i < abbreviations.length; i++) {
            View layout = LayoutInflater.from(getActivity()).inflate(R.layout.item_weekly_calendar_item, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1.0f;
            layout.setLayoutParams(params);

            TextView abbrTextView = (TextView) layout.findViewById(R.id.text_week_abbr);
            abbrTextView.setText(abbreviations[i]);

            TextView dateTextView = (TextView) layout.findViewById(R.id.text_week_date);
            dateTextView.setText(String.valueOf(calendar.get(Calendar.DATE)));
            ImageView imageView = (ImageView) layout.findViewById(R.id.image_week_day);

            // Days up to today get the not-completed icon and a dayViews entry; today's date turns
            // green; later days get the future icon.
            if (i <= todayDOW) {
                imageView.setImageResource(R.drawable.ic_calendar_not_completed);
                // Uses utils.DateUtils, not the imported database.DateUtils; its format must match
                // WorkoutDao's keys for icons to update.
                dayViews.put(workout.homeworkouts.workouttrainer.utils.DateUtils.formatDate(calendar.getTimeInMillis()), imageView);
                if(i ==todayDOW ){
                    dateTextView.setTextColor(getResources().getColor(R.color.force_green));
                }
            } else {
                imageView.setImageResource(R.drawable.ic_calendar_future);
            }

            calendarLayout.addView(layout);

            calendar.add(Calendar.DATE, 1);
        }

        calendarLayout.setOnClickListener(new CalendarWeekListener());

        // The calendar has moved one day past the last cell, so with seven abbreviations the end
        // is the following Sunday's midnight.
        weekEndMillis = calendar.getTimeInMillis();

        // Icons are filled in 300 ms later on the handler's thread rather than inside this method.
        handler.postDelayed(new CalendarRunnable(), 300L);

        bmiEditView.setOnClickListener(new BmiEditClickListener());

        heightEditButton.setOnClickListener(new HeightEditClickListener());

        // bmiView is created here rather than bound from the layout, and it must exist before
        // resetBmiView below.
        bmiView = new BMIView(getActivity());
        bmiContainer.addView(bmiView);

        resetBmiView();
        heightText.setText(formatHeight(Prefs.getLastInputHeight(getContext())));
    }
}
