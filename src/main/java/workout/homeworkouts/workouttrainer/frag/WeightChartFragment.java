/*
 * Shows one calendar year of logged body weights as a scrollable line chart, with the current,
 * heaviest and lightest weights listed beside it. loadChartData builds one x label per day on the
 * calling thread, then hands off to a single-thread executor, where buildChartData reads that
 * year's weights from WeightStore; the result is posted back to the UI thread and a LoadCallback
 * scrolls the chart. selectedTime holds the year on screen, and dragging past either edge of the
 * chart moves it to the previous or next year and reloads. Saving a weight or picking a unit
 * writes through WeightStore or PrefsHelper, reloads the chart and notifies the
 * DataChangeListener. Year bounds are taken in GMT, while day counts use the device's default time
 * zone.
 */
package workout.homeworkouts.workouttrainer.frag;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.c.g;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.d.m;
import com.github.mikephil.charting.d.o;
import com.github.mikephil.charting.d.p;
import com.github.mikephil.charting.d.q;
import com.github.mikephil.charting.g.c;
import com.github.mikephil.charting.i.e;
import com.github.mikephil.charting.i.k;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import workout.homeworkouts.workouttrainer.MainActivity;
import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.listener.ClickListener;
import workout.homeworkouts.workouttrainer.data.DateUtils;
import workout.homeworkouts.workouttrainer.data.PrefsHelper;
import workout.homeworkouts.workouttrainer.data.WeightStore;
import workout.homeworkouts.workouttrainer.dialog.ThemedAlertDialog;
import workout.homeworkouts.workouttrainer.dialog.weightsetdialog.WeightConverter;
import workout.homeworkouts.workouttrainer.dialog.weightsetdialog.WeightSetDialog;
import workout.homeworkouts.workouttrainer.utils.Analytics;
import workout.homeworkouts.workouttrainer.utils.ErrorReporter;
import workout.homeworkouts.workouttrainer.utils.EventLogger;
import workout.homeworkouts.workouttrainer.utils.LanguageHelper;
import workout.homeworkouts.workouttrainer.utils.NumberUtils;

/**
 * Passes itself as the listener to every WeightSetDialog it opens, and shares the chart,
 * selectedTime and the last-load results between the UI thread and the executor thread.
 */
public class WeightChartFragment extends BaseFragment implements WeightSetDialog.WeightSetListener {

    /**
     * Runs on the UI thread once new chart data is set and the summary is filled in; callers use
     * it to scroll to a data point.
     */
    private interface LoadCallback {
        void onLoaded();
    }

    /**
     * Told after a weight is saved or a unit is picked. It may be null, and every caller checks
     * for that first.
     */
    public interface DataChangeListener {
        void onDataChanged();
    }

    private View rootView;
    private CombinedChart chart;
    /**
     * The unit the chart was last built with, where 0 shows pounds and 1 shows kilograms.
     * onUnitChanged compares it with the stored preference so that it reloads only on a real
     * change.
     */
    private int unitIndex;
    /**
     * A single thread, so loads run one at a time in the order they are submitted. onDestroy shuts
     * it down.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private LinearLayout chartLayout;
    private Activity activity;

    private View addWeightButton;
    private TextView unitText;

    private TextView currentWeightText, heaviestWeightText, lightestWeightText;
    DataChangeListener listener;

    private final double zeroValue = 0d;
    /**
     * Upper caps for the y axis, in kilograms here and in pounds below. buildChartData clamps
     * maxScale to the cap for the current unit.
     */
    private final double maxKgAxis = 997.9;
    private final double halfMaxKgAxis = maxKgAxis / 2.0;
    private final double zeroPadding = 0.0d;
    private final double maxLbsAxis = 2200;
    private final double halfMaxLbsAxis = maxLbsAxis / 2.0;

    /**
     * Chart positions of the first and last positive weight from the last build, or -1 when that
     * year had none. They are written on the executor thread and read in the load callbacks.
     */
    private int firstDataXIndex = -1;
    private int lastDataXIndex = -1;


    /**
     * Builds the chart data for the selected year
     *
     * @param xAxisValues
     */
    private m buildChartData(List<String> xAxisValues) {

        // Runs on the executor thread. It fills the entry list, the summary fields and the y-axis
        // bounds, all from the year in loadingYearTime.
        m data = new m(xAxisValues);

        p combinedDataSet = new p();


        List<o> lineEntries = new ArrayList<>();


        // Both start at opposite extremes, so the first positive weight replaces both of them. If
        // there is no weight they stay put, and the checks further down then fall back to the full
        // axis range.
        double max = Double.MIN_VALUE;
        double min = Double.MAX_VALUE;

        firstDataXIndex = -1;
        lastDataXIndex = -1;

        double totalWeight = 0;
        double weightDays = 0;

        // The value handed to setupLimitLine. The fixed number is used only when the year has no
        // positive weight; otherwise it becomes the average of the converted weights, so 70 and 72
        // give 71.
        double unitFactor;
        if (PrefsHelper.getWeightUnit(activity) == 0) {
            unitFactor = 1100;
        } else {
            unitFactor = 498.95; // 1100lbs.
        }


        heaviestWeight = 0;
        lightestWeight = Double.MAX_VALUE;
        // Read from the store's latest entry whatever year is loaded, so it does not depend on the
        // weights below.
        currentWeight = WeightStore.getLatestWeight(activity);

        long loadedYearStart = startOfYear(loadingYearTime);
        List<Pair<Long, Double>> weights = WeightStore.getWeights(activity, loadedYearStart, endOfYear(loadingYearTime));
        // A null or empty list leaves no entries, -1 for both indexes and the summary extremes at
        // their starting values.
        if (weights != null && weights.size() > 0) {

            for (Pair<Long, Double> weight : weights) {

                // x positions count whole days from January 1 of the loaded year, plus one.
                // This lines them up with the day labels that follow the leading blank in
                // loadChartData: January 1 is 1, February 1 is 32.
                int xIndex = daysBetween(loadedYearStart, weight.first) + 1;

                double yValue = weight.second;
                yValue = NumberUtils.convertWeight(yValue, PrefsHelper.getWeightUnit(activity));

                // Weights of zero or below are neither plotted nor counted in the average or the
                // extremes.
                if (yValue > 0) {

                    // The weights are taken in the order the store returns them. The first
                    // positive one sets firstDataXIndex, and each later one overwrites
                    // lastDataXIndex.
                    if (firstDataXIndex == -1) {
                        firstDataXIndex = xIndex;
                    }

                    lineEntries.add(new o((float) roundToTwoDecimals(yValue), xIndex));

                    if (yValue > max)
                        max = yValue;
                    if (yValue < min)
                        min = yValue;


                    lastDataXIndex = xIndex;

                    // The extremes keep the raw stored value rather than the converted yValue,
                    // because formatWeight converts again when it shows them.
                    if (Double.compare(heaviestWeight, weight.second) < 0)
                        heaviestWeight = weight.second;

                    if (Double.compare(weight.second, lightestWeight) < 0)
                        lightestWeight = weight.second;

                    weightDays++;
                    totalWeight += yValue;
                }
            }

            if (weightDays > 0)
                unitFactor = totalWeight / weightDays;
        }

        // With no positive weight this year, the lightest weight is shown as 0 rather than the
        // sentinel.
        if (Double.compare(lightestWeight, Double.MAX_VALUE) == 0) {
            lightestWeight = 0;
        }


        setupLimitLine((float) unitFactor);



        // Example: if the weights run from 70.3 to 70.8, floor and ceil give 70 and 71. The
        // padding is 0.05, giving 69.95 to 71.05, and neither edge lies within 0.1 of the data. A
        // single weight of 70 gives 70 and 70, which widen to 69.5 and 70.5.
        double minScale = Math.floor(roundToTwoDecimals(min));
        double maxScale = Math.ceil(roundToTwoDecimals(max));


        if (minScale == maxScale) {
            minScale = minScale - 0.5;
            maxScale = maxScale + 0.5;
        } else if (maxScale - minScale <= 0.5) {
            if (min - minScale > maxScale - max) {
                maxScale = maxScale + 0.5;
            } else {
                minScale = minScale - 0.5;
            }
        }

        // Adds a tenth of the data span above and below, so points do not sit on the axis edges.
        double paddingRange = 0.1 * (max - min);
        maxScale = maxScale + paddingRange;
        minScale = minScale - paddingRange;


        // If an edge still lies within 0.1 of the data, it is pushed out another 0.5.
        if (Double.compare(Math.abs(minScale - min), 0.1) < 0)
            minScale = minScale - 0.5;
        if (Double.compare(Math.abs(maxScale - max), 0.1) < 0)
            maxScale = maxScale + 0.5;


        // Clamps the bounds to 0 through the unit's cap. With no data, the padding has made
        // maxScale negative and minScale overflow to infinity, so the last check resets the axis
        // to 0 through the cap.
        if (PrefsHelper.getWeightUnit(activity) == 0) {
            if (minScale <= zeroValue) {
                minScale = zeroValue;
            }
            if (maxScale >= maxLbsAxis) {
                maxScale = maxLbsAxis;
            }
            if (maxScale < minScale) {
                minScale = 0.0d;
                maxScale = maxLbsAxis;
            }
        } else {
            if (minScale <= zeroValue) {
                minScale = zeroValue;
            }
            if (maxScale >= maxKgAxis) {
                maxScale = maxKgAxis;
            }
            if (maxScale < minScale) {
                minScale = 0.0d;
                maxScale = maxKgAxis;
            }
        }

        int precision = 10;
        e.a(e.a(minScale, maxScale, precision)).size();

        chart.getAxisLeft().e((float) maxScale);
        chart.getAxisLeft().d((float) minScale);


        q set1 = new q(lineEntries, "Line DataSet");
        set1.a(Locale.ENGLISH);
        set1.a(getEmptyLabel());
        set1.d(activity.getResources().getColor(R.color.orange));
        set1.c(2f);
        set1.h(activity.getResources().getColor(R.color.orange));
        set1.b(4f);
        set1.d(false);
        set1.c(false);
        set1.a(10f);
        set1.e(false);
        set1.i(Color.WHITE);
        set1.a(true);
        set1.a(activity.getResources().getColor(R.color.orange));
        set1.f(Color.rgb(240, 238, 70));

        set1.a(com.github.mikephil.charting.c.i.a_2.LEFT);
        set1.b(false);

        set1.f(Color.BLACK);
        set1.c(false);
        // The formatter turns each value into a two-decimal string in the default locale, so 70.5
        // becomes "70.50".
        set1.a(new k() {
            @Override
            public String a(float v) {
                return String.format("%.2f", v);
            }
        });

        combinedDataSet.a(set1);
        data.a(combinedDataSet);


        return data;
    }

    /**
     * Converts a stored weight into the current unit, formats it with formatDecimal at 2, and
     * appends the pounds label for unit 0 or the lowercased kilogram label otherwise.
     */
    private String formatWeight(double weight) {

        int unitIndex = PrefsHelper.getWeightUnit(activity);

        String text = NumberUtils.formatDecimal(2, NumberUtils.convertWeight(weight, unitIndex)) + " ";
        if (unitIndex == 0) {
            text += activity.getString(R.string.lbs);
        } else {
            text += activity.getString(R.string.kg).toLowerCase();
        }
        return text;
    }

    /**
     * Every value passes through formatWeight, so callers pass raw stored weights. loadChartData
     * passes zeros to blank the fields while a load is running.
     */
    private void showWeightSummary(double currentWeight, double heaviestWeight, double lightestWeight) {

        currentWeightText.setText(formatWeight(currentWeight));
        heaviestWeightText.setText(formatWeight(heaviestWeight));
        lightestWeightText.setText(formatWeight(lightestWeight));
    }

    /**
     * Called once per build, with the year's average weight or the fallback value, after the left
     * axis is reset.
     */
    private void setupLimitLine(float limitValue) {

        chart.getAxisLeft().h();
        chart.getAxisLeft().c(true);

        com.github.mikephil.charting.c.e ll1 = new com.github.mikephil.charting.c.e(limitValue);
        ll1.d();
        ll1.a(Color.parseColor("#B584BD"));
        ll1.a(2f);
        chart.getAxisLeft().a(ll1);
    }

    /**
     * Any instant inside the year being shown. initChart sets it to the start of today, the edge
     * scrolls move it a year at a time, and onWeightSaved sets it to the saved entry's time.
     */
    private long selectedTime;

    /**
     * Set inside the executor task just before buildChartData, which reads it to choose the year
     * range to query.
     */
    private volatile long loadingYearTime;

    /**
     * Every reload goes through here, from initChart, the edge scrolls, onWeightSaved,
     * onUnitChanged and reloadIfSameRange.
     */
    private void refreshChart(long now, LoadCallback loadCallback) {
        loadChartData(now, loadCallback);
    }

    private void bindViews(View view) {
        chartLayout = (LinearLayout) view.findViewById(R.id.weight_chart_layout);
        addWeightButton = view.findViewById(R.id.add_weight);
        unitText = (TextView) view.findViewById(R.id.weight_unit_text);

        currentWeightText = (TextView) view.findViewById(R.id.current_weight_text);
        heaviestWeightText = (TextView) view.findViewById(R.id.heaviest_weight_text);
        lightestWeightText = (TextView) view.findViewById(R.id.lightest_weight_text);
    }

    /**
     * Results of the last buildChartData, written on the executor thread and shown on the UI
     * thread once the load finishes.
     */
    double heaviestWeight = 0, lightestWeight = Double.MAX_VALUE, currentWeight = 0;

    /*
     * Rounds the value half up to two decimal places */
    private double roundToTwoDecimals(double value_) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675, which is stored slightly
        // below itself, rounds to 2.67 and not 2.68.
        BigDecimal temp = new BigDecimal(value_);
        final int decimalPlace = 2;
        temp = temp.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);


        return temp.doubleValue();
    }


    /**
     * Picks one of two callbacks on the chart's scroll listener, depending on whether the chart's
     * scroll-to value is below the target. With the listener that initChart installs, both of
     * these callbacks are empty.
     */
    private void updateScrollListener(int scrollTo) {

        if (chart.getScrollToValue() < scrollTo) {
            if (chart.getOnChartScrollListener() != null)
                chart.getOnChartScrollListener().d();

        } else {
            if (chart.getOnChartScrollListener() != null)
                chart.getOnChartScrollListener().c();

        }

    }

    /**
     * Builds the x labels and resets the text on the calling thread, then queues buildChartData.
     * loadCallback runs only if that build succeeds.
     */
    private void loadChartData(final long timeInMillis, final LoadCallback loadCallback) {

        if (PrefsHelper.getWeightUnit(activity) == 0) {
            unitText.setText(activity.getString(R.string.lbs));
        } else {
            unitText.setText(activity.getString(R.string.kg).toLowerCase());
        }
        showWeightSummary(0, 0, 0);

        this.chart.getXAxis().C();

        // The calendar starts at January 1, 00:00 GMT, and is read in GMT, so day-of-month values
        // follow GMT dates.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startOfYear(timeInMillis));
        cal.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        Calendar endCal = Calendar.getInstance();
        endCal.setTimeInMillis(endOfYear(timeInMillis));
        endCal.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        SimpleDateFormat alignedFormat = new SimpleDateFormat("MM/dd", activity.getResources().getConfiguration().locale);
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", activity.getResources().getConfiguration().locale);
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd", activity.getResources().getConfiguration().locale);

        final List<String> xAxisValues = new ArrayList<>();
        List<String> xValues = new ArrayList<>();

        int dayOfWeekIndex = 0;


        // endOfYear is December 31 at 00:00, and the loop stops only after passing it, so the list
        // gets 365 or 366 day labels.
        while (!cal.after(endCal)) {


            int day = cal.get(Calendar.DATE);


            // Each month start gets a marker at dayOfWeekIndex + 1. That matches buildChartData's
            // x positions, so February 1 lands at 32 in both.
            if (day == 1) {
                g xVal = new g(dayOfWeekIndex + 1);
                xVal.a(monthFormat.format(cal.getTime()));
                xVal.a(activity.getResources().getColor(R.color.md_black_54));
                xVal.b(activity.getResources().getColor(R.color.md_black_54));
                chart.getXAxis().a(xVal);
            }


            xAxisValues.add(dayFormat.format(cal.getTime()));

            cal.add(Calendar.DAY_OF_MONTH, 1);
            dayOfWeekIndex++;
        }


        // The leading blank moves January 1 to index 1, and the trailing blank gives 367 or 368
        // labels in all.
        xAxisValues.add(0, "");
        xAxisValues.add("");

        xValues.add(0, "");
        xValues.add("");
        this.chart.getXAxis().b(xValues);
        final long prevDec = decemberOfPreviousYear(timeInMillis);
        final long start = startOfYear(prevDec), end = endOfYear(prevDec);
        final long nextJan = startOfYear(timeInMillis), nextJanEnd = endOfYear(timeInMillis);
        chart.getXAxis().h();
        // startOfYearMillis returns the same value as startOfYear, so millis equals nextJan and
        // the first branch is taken. The scroll-to value is January 1's position counted from
        // selectedTime's year, which is 1 when the two years match.
        final long millis = startOfYearMillis(timeInMillis);
        int chartAxis = millis >= nextJan ? monthIndex(millis) : monthIndex(startOfYearMillis(nextJanEnd));
        this.chart.setScrollToValue(chartAxis);
        this.chart.v();
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Set on the executor thread right before the build, so buildChartData
                        // queries the year this call asked for.
                        loadingYearTime = timeInMillis;
                        final m data = buildChartData(xAxisValues);

                        Log.v("XINDEX", "weightChartFirstDataXIndex = " + firstDataXIndex + ",weightChartLastDataXIndex = " + lastDataXIndex);

                        // Chart and TextView updates must run on the UI thread, so the built data
                        // is handed back to it.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                chart.setData(data);

                                // Shows 30 day positions at a time. scrollChartTo's offset of 15
                                // is half of this.
                                chart.setVisibleXRange(30);
                                chart.postInvalidate();
                                showWeightSummary(currentWeight, heaviestWeight, lightestWeight);
                                if (loadCallback != null) {
                                    loadCallback.onLoaded();
                                }
                            }
                        });

                    } catch (Exception e) {
                        // A failed build is printed and swallowed, so the callback does not run
                        // and the chart keeps what it showed before.
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    public WeightChartFragment() {
    }

    public static WeightChartFragment newInstance() {
        return new WeightChartFragment();
    }

    /**
     * The zone is set after the time, so the instant is kept and its fields are re-read in GMT.
     * The result is January 1, 00:00 GMT, of the instant's GMT year.
     */
    private long startOfYear(long timeInMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);
        cal.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        cal.set(Calendar.MONTH, Calendar.JANUARY);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        final long singleDateInMillis = cal.getTimeInMillis();


        return singleDateInMillis;
    }

    /**
     * Gives December 31 at 00:00 GMT, the start of the year's last day, not its end.
     */
    private long endOfYear(long timeInMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);
        cal.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        cal.set(Calendar.MONTH, Calendar.DECEMBER);
        cal.set(Calendar.DAY_OF_MONTH, 31);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        final long singleDateInMillis = cal.getTimeInMillis();


        return singleDateInMillis;
    }

    /**
     * Returns timeMillis's day position counted from January 1 of selectedTime's year, plus one,
     * the same rule buildChartData uses: February 1 of that year gives 32. Callers need
     * selectedTime set to the intended year first.
     */
    private int monthIndex(long timeMillis) {


        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(startOfYearMillis(timeMillis));
        startCal.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        startCal.add(Calendar.MONTH, 1);


        return daysBetween(startOfYear(selectedTime), timeMillis) + 1;
    }


    /*
     * DST offset in milliseconds, taken five minutes before the given time */
    private long timezoneOffsetMinutes(long date) {

        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(date - 300000);
        startCal.setTimeZone(TimeZone.getDefault());


        return startCal.get(Calendar.DST_OFFSET);
    }

    private void setupViews() {

        initChart();


        addWeightButton.setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(View view) {
                onAddWeightClicked();
            }
        });

    }

    private String getEmptyLabel() {
        return "";
    }

    /**
     * Both instants are cut to their date in the default zone and parsed back to local midnight.
     * The end is then corrected for DST, and the span is divided by 86,400,000, cutting toward
     * zero. January 1 to February 1 gives 31, and an end before the start gives a negative count.
     */
    public int daysBetween(long startDate, long endDate) {

        long startDateVal = parseDateToMillis(formatDateKey(startDate));
        long endDateVal = parseDateToMillis(formatDateKey(endDate));

        long adjustedEndDate = endDateVal + (timezoneOffsetMinutes(endDateVal) - timezoneOffsetMinutes(startDateVal));

        BigInteger b1 = new BigInteger("" + (adjustedEndDate - startDateVal));
        BigInteger b2 = new BigInteger("86400000");

        return b1.divide(b2).intValue();
    }

    public String formatDateKey(long date) {


        // Uses the default time zone and the English locale, so the digits are ASCII and
        // parseDateToMillis can read the string back.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date dateVal = new Date();
        dateVal.setTime(date);
        String dateStr = format.format(dateVal);


        return dateStr;
    }

    /**
     * Gives December 1, 00:00 GMT, of the previous year. The left-edge scroll uses it, so the next
     * load shows that earlier year.
     */
    public long decemberOfPreviousYear(long timeInMillis) {

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);
        cal.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        cal.add(Calendar.YEAR, -1);
        cal.set(Calendar.MONTH, Calendar.DECEMBER);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);


        return cal.getTimeInMillis();
    }

    public long parseDateToMillis(String dateStr) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date date = new Date();

        try {
            date = format.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If parsing fails, the exception is printed and the current time is returned instead,
        // because date still holds new Date().
        return date.getTime();
    }

    /**
     * Index 0 is pounds and index 1 is kilograms, matching the stored unit values. A pick saves
     * the unit, opens a WeightSetDialog, tells the listener and dismisses the picker; this method
     * does not reload the chart itself.
     */
    @Override
    public void showUnitPicker() {

        String[] items = new String[2];
        items[0] = activity.getString(R.string.lbs);
        items[1] = activity.getString(R.string.kg).toLowerCase();
        int checked = PrefsHelper.getWeightUnit(activity) == 0 ? 0 : 1;
        new ThemedAlertDialog.Builder(activity).setTitle(activity.getString(R.string.weight_unit_label))
                .setSingleChoiceItems(items, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        switch (item) {
                            case 0:

                                PrefsHelper.setWeightUnit(activity, 0);
                                new WeightSetDialog(activity, true, WeightChartFragment.this).show();
                                if (getListener() != null) {
                                    getListener().onDataChanged();
                                }
                                break;
                            case 1:
                                PrefsHelper.setWeightUnit(activity, 1);
                                new WeightSetDialog(activity, true, WeightChartFragment.this).show();
                                if (getListener() != null) {
                                    getListener().onDataChanged();
                                }
                                break;
                            default:
                                break;
                        }
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Aims 15 positions to the left of xIndex. With 30 positions visible, that puts xIndex near
     * the middle, so a last point at 200 makes the view start near 185. It does nothing before
     * initChart has built the chart.
     */
    public void scrollChartTo(int xIndex) {
        if (chart != null) {
            float[] rectPts = new float[]{xIndex - 15, 0};
            chart.a(com.github.mikephil.charting.c.i.a_2.LEFT).a(rectPts);
            chart.getViewPortHandler().a(rectPts, chart);
        }
    }

    /**
     * The normalized weight is stored even when it is zero, but only a positive one updates the
     * saved last weight.
     */
    @Override
    public void onWeightSaved(Pair<Long, Double> pair) {
        long now = pair.first;
        double selectedWeight = pair.second;


        selectedWeight = WeightConverter.normalize(selectedWeight);
        WeightStore.saveWeight(activity, now, selectedWeight);

        if (Double.compare(selectedWeight, 0) > 0) {
            PrefsHelper.setLastWeight(activity, (float) selectedWeight);
        }

        // selectedTime moves to the saved entry first, so the reload shows that entry's year and
        // monthIndex measures from that same year.
        selectedTime = now;
        final int index = monthIndex(now);

        refreshChart(selectedTime, new LoadCallback() {
            @Override
            public void onLoaded() {
                int scrollTo = 0;

                if (index != -1) {
                    scrollChartTo(index);
                    scrollTo = index;
                } else {
                    scrollChartTo(0);
                }
                updateScrollListener(scrollTo);
            }
        });

        // The listener is told right away, before the background load finishes.
        if (getListener() != null) {
            getListener().onDataChanged();
        }
    }

    public void setListener(DataChangeListener listener) {
        this.listener = listener;
    }

    public DataChangeListener getListener() {
        return listener;
    }

    /**
     * Gives January 1, 00:00 GMT, of the following year. The right-edge scroll uses it.
     */
    public long startOfNextYear(long timeInMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);
        cal.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        cal.add(Calendar.YEAR, 1);
        cal.set(Calendar.MONTH, Calendar.JANUARY);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTimeInMillis();
    }


    @Override
    public void onUnitChanged() {

        // Reloads only if the stored unit differs from the one cached at the last check. It then
        // scrolls to the first data point, or to the start if the year has none.
        if (unitIndex != PrefsHelper.getWeightUnit(activity)) {
            unitIndex = PrefsHelper.getWeightUnit(activity);
            refreshChart(selectedTime, new LoadCallback() {
                @Override
                public void onLoaded() {
                    int scrollTo = 0;

                    if (firstDataXIndex != -1) {
                        scrollChartTo(firstDataXIndex);
                        scrollTo = firstDataXIndex;
                    } else {
                        scrollChartTo(0);
                    }
                    updateScrollListener(scrollTo);
                }
            });
        }
    }


    /**
     * Works out the same instant as startOfYear.
     */
    public long startOfYearMillis(long timeInMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);
        cal.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        cal.set(Calendar.MONTH, Calendar.JANUARY);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        final long singleDateInMillis = cal.getTimeInMillis();


        return singleDateInMillis;
    }

    @Override
    protected String getScreenName() {
        return "WeightChartFragment";
    }

    /**
     * Creates a new chart on each call and replaces whatever chartLayout held. It then wires the
     * touch and edge-scroll listeners and starts the first load for the current year.
     */
    public void initChart() {


        this.chart = new CombinedChart(activity);

        chartLayout.removeAllViews();

        chartLayout.addView(chart);
        chart.getLegend().d(false);
        chart.setNoDataText(activity.getString(R.string.loading));

        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(true);
        chart.setHighlightIndicatorEnabled(true);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setGridBackgroundColor(Color.WHITE);
        chart.setScaleEnabled(false);
        chart.setHighlightIndicatorEnabled(true);
        chart.getLegend().d(false);
        chart.setDescription("");
        chart.getXAxis().a(activity.getResources().getString(R.string.log_weight_date));
        chart.setClearHighlightWhenDrag(false);
        chart.setTextSize(activity.getResources().getDimension(R.dimen.weight_chart_bottom_label_text_size));
        chart.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));

        chart.setDrawScrollXHighlightLine(false);


        chart.getAxisLeft().a(new k() {
            @Override
            public String a(float v) {


                if (v == Math.round(v)) {
                    return "" + Math.round(v);
                } else {
                    return "" + v;
                }
            }
        });


        CombinedChart.a_2[] drawOrder = new CombinedChart.a_2[]{
                CombinedChart.a_2.BAR, CombinedChart.a_2.BUBBLE, CombinedChart.a_2.CANDLE, CombinedChart.a_2.LINE, CombinedChart.a_2.SCATTER
        };
        chart.setDrawOrder(drawOrder);
        // The first callback sets no-scroll on MainActivity's pager and the second clears it, so
        // dragging the chart does not also swipe the pager.
        chart.setOnTouchStatusChangeListener(new com.github.mikephil.charting.g.h() {
            @Override
            public void a() {
                if (activity instanceof MainActivity) {

                    ((MainActivity) activity).pager.setNoScroll(true);
                }
            }

            @Override
            public void b() {
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).pager.setNoScroll(false);
                }
            }
        });
        // The first callback loads the previous year and the second loads the next year. Each
        // scrolls to the nearest data point from the edge it came from.
        chart.setOnChartScrollListener(new c() {
            @Override
            public void a() {

                selectedTime = decemberOfPreviousYear(selectedTime);
                refreshChart(selectedTime, new LoadCallback() {
                    @Override
                    public void onLoaded() {
                        // 400 is beyond the last position of any year, which is at most 367, so
                        // with no data the view opens at the year's end.
                        int scrollTo = 400;
                        if (lastDataXIndex != -1) {
                            scrollChartTo(lastDataXIndex);
                            scrollTo = lastDataXIndex;
                        } else {
                            scrollChartTo(400);
                        }
                        updateScrollListener(scrollTo);
                    }
                });
            }

            @Override
            public void b() {

                selectedTime = startOfNextYear(selectedTime);
                refreshChart(selectedTime, new LoadCallback() {
                    @Override
                    public void onLoaded() {
                        int scrollTo = 0;
                        if (firstDataXIndex != -1) {
                            scrollChartTo(firstDataXIndex);
                            scrollTo = firstDataXIndex;
                        } else {
                            scrollChartTo(0);
                        }
                        updateScrollListener(scrollTo);
                    }
                });

            }

            @Override
            public void c() {
            }

            @Override
            public void d() {
            }
        });


        com.github.mikephil.charting.c.i rightAxis = chart.getAxisRight();
        rightAxis.d(false);

        com.github.mikephil.charting.c.i leftAxis = chart.getAxisLeft();
        leftAxis.a(true);
        leftAxis.b(true);
        leftAxis.b(Color.parseColor("#979797"));
        leftAxis.a(1f);
        leftAxis.a(com.github.mikephil.charting.c.i.b.OUTSIDE_CHART);
        leftAxis.a(activity.getResources().getColor(R.color.md_black_26));
        leftAxis.e(50f);
        leftAxis.d(20f);
        leftAxis.f(false);
        leftAxis.e(10);
        leftAxis.b(8f);
        leftAxis.e(true);
        leftAxis.a(Typeface.create("sans-serif", Typeface.NORMAL));
        leftAxis.d(activity.getResources().getColor(R.color.md_black_54));
        leftAxis.c(12f);

        com.github.mikephil.charting.c.h xAxis = chart.getXAxis();
        xAxis.a(com.github.mikephil.charting.c.h.a_2.BOTH_SIDED);
        xAxis.b(true);
        xAxis.b(Color.parseColor("#979797"));
        xAxis.a(1f);
        xAxis.a(true);
        xAxis.a(activity.getResources().getColor(R.color.md_black_26));
        xAxis.f(1);
        xAxis.c((float) activity.getResources().getDimensionPixelSize(R.dimen.weight_chart_bottom_label_text_size));
        xAxis.a(Typeface.create("sans-serif", Typeface.NORMAL));
        xAxis.d(activity.getResources().getColor(R.color.md_black_54));
        xAxis.c(activity.getResources().getColor(R.color.md_black_26));

        // Starts on today's year. The first load passes the last data point minus 15, or today's
        // position minus 15 if the year has no data.
        selectedTime = DateUtils.startOfDay(System.currentTimeMillis());

        refreshChart(selectedTime, new LoadCallback() {
            @Override
            public void onLoaded() {
                if (firstDataXIndex != -1) {
                    chart.a((float) (lastDataXIndex - 15));
                } else {
                    int scrollTo = monthIndex(System.currentTimeMillis());
                    chart.a((float) (scrollTo - 15));

                }
            }
        });

    }

    /**
     * Logs the tap to both event trackers, then opens the weight dialog with this fragment as its
     * listener.
     */
    public void onAddWeightClicked() {

        EventLogger.log(activity, "体重图表", "点击添加体重", "");
        Analytics.getTracker().track("体重图表-点击添加体重");

        new WeightSetDialog(activity, true, WeightChartFragment.this).show();
    }

    /**
     * Reloads, without moving the scroll position, only when the chart shows the same GMT year as
     * today.
     */
    public void reloadIfSameRange() {

        long selectedDate = DateUtils.startOfDay(System.currentTimeMillis());

        Calendar todayStartCal = Calendar.getInstance();
        todayStartCal.setTimeInMillis(startOfYear(selectedDate));
        todayStartCal.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        Calendar todayEndCal = Calendar.getInstance();
        todayEndCal.setTimeInMillis(endOfYear(selectedDate));
        todayEndCal.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        Calendar selectedStartCal = Calendar.getInstance();
        selectedStartCal.setTimeInMillis(startOfYear(selectedTime));
        selectedStartCal.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        Calendar selectedEndCal = Calendar.getInstance();
        selectedEndCal.setTimeInMillis(endOfYear(selectedTime));
        selectedEndCal.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        if (todayStartCal.getTimeInMillis() == selectedStartCal.getTimeInMillis()
                && todayEndCal.getTimeInMillis() == selectedEndCal.getTimeInMillis()) {
            refreshChart(selectedTime, null);
        }
    }

    /**
     * Keeps the activity for later use and applies the saved language index, which defaults to -1.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        if (activity != null) {
            int index = PrefsHelper.getInt(activity, "langage_index", -1);
            LanguageHelper.apply(activity, index);
        }
    }

    @Override
    public void onDestroy() {
        // shutdown lets a queued or running load finish but refuses new ones, and a running load
        // may still post to the activity.
        executor.shutdown();
        super.onDestroy();
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is inflated with no parent. The unit is cached before the views are built, so
        // onUnitChanged starts from the value at creation.
        activity = getActivity();

        rootView = inflater.inflate(R.layout.fragment_weight_chart, null);


        unitIndex = PrefsHelper.getWeightUnit(activity);


        // If binding or setup throws, the error is printed and reported, and the partly set-up
        // view is still returned.
        try {
            bindViews(rootView);
            setupViews();

        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.report(activity.getApplicationContext(), e, false);
        }

        return rootView;
    }
}
