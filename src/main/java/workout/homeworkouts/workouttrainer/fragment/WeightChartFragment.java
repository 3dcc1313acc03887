/*
 * Shows a user's body-weight history as a one-year line chart, with current, heaviest and lightest
 * readings and the last entered height, and lets the user add weights or edit weight and height
 * through dialogs. setupChart builds a fresh CombinedChart, sets selectedTime to today and calls
 * loadData, which goes to populateChart. populateChart lays out one x slot per day of the selected
 * year, with an empty label at each end, and hands those labels to a ChartDataLoadRunnable on a
 * single background executor. buildChart turns weight records into chart entries, works out a
 * padded y-axis range, and stores first and last indices and extremes in fields. Dialog callbacks
 * store new values through Prefs and WeightDao, then reload the chart and notify the
 * RefreshListener.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxisLabelLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.dialog.WeightHeightDialog;
import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.database.DateUtils;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.database.WeightDao;
import workout.homeworkouts.workouttrainer.dialog.weightsetdialog.WeightInputDialog;
import workout.homeworkouts.workouttrainer.dialog.weightsetdialog.WeightUnits;
import workout.homeworkouts.workouttrainer.model.WeightRecord;
import workout.homeworkouts.workouttrainer.utils.ErrorReporter;
import workout.homeworkouts.workouttrainer.utils.LanguageUtils;
import workout.homeworkouts.workouttrainer.utils.UnitConverter;

/**
 * Listens to both the single-weight input dialog and the weight/height dialog; onClick reads the
 * view id and does nothing with it, so clicks are handled by the separate listener objects that
 * setupViews installs.
 */
public class WeightChartFragment extends Fragment implements View.OnClickListener, WeightInputDialog.WeightCallback, WeightHeightDialog.WeightHeightListener {

    /**
     * Axis bounds and average that buildChart falls back to when there are no records; its
     * kilogram branch reads minKgDefault as the minimum, maxCmDefault as the maximum and
     * minCmDefault as the average.
     */
    private final double minKgDefault = 30.0;
    private final double maxCmDefault = 230.0;
    private final double minCmDefault = 130.0;
    private final double minLbDefault = 66.0;
    private final double maxLbDefault = 507.0;
    private final double midLbDefault = 287.0;

    /**
     * Hard clamps for the computed y-axis range, in pounds when the weight unit is 0 and in
     * kilograms otherwise.
     */
    private final double minKgLimit = 19.0;
    private final double maxKgLimit = 997.9;
    private final double minLbLimit = 44.0;
    private final double maxLbLimit = 2200.0;

    /**
     * A single thread, so chart loads queued by populateChart run one at a time in submission
     * order; onDestroy shuts it down.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    RefreshListener refreshListener;
    Activity hostActivity;
    private View rootView;
    CombinedChart chart;

    private Button heightEditButton;
    private int unitSetting;

    /**
     * Any instant inside the year the chart shows. setupChart sets it to today, onWeightSaved sets
     * it to a record's date, and monthIndex measures day offsets from the start of its year.
     */
    long selectedTime;

    private View addWeightView;
    private TextView heightText, weightUnitText;
    private LinearLayout chartContainer;

    private TextView currentWeightText;
    private TextView heaviestWeightText;
    private TextView lightestWeightText;

    private LinearLayout normalLayout;
    private LinearLayout rtlLayout;

    private TextView rtlCurrentWeightText;
    private TextView rtlHeaviestWeightText;
    private TextView rtlLightestWeightText;

    /**
     * X positions of the first and last record with a positive weight, or -1 when buildChart found
     * none; buildChart resets them on every run.
     */
    int firstIndex = -1;
    int lastIndex = -1;
    /**
     * Extremes of the raw stored record weights, taken before unit conversion and reset on each
     * build; minWeight becomes 0 when no positive weight was seen.
     */
    double maxWeight = 0;
    double minWeight = Double.MAX_VALUE;
    double targetWeight = 0;
    public boolean reloadPending = false;

    int selectedIndex = 0;

    private String getChartLabel() {
        return "";
    }

    public WeightChartFragment() {
    }

    /**
     * Setup Views
     */
    private void bindViews(View view) {
        // Every later text and chart update dereferences these views without a null check, so this
        // must run before setupViews.
        heightEditButton = (Button) view.findViewById(R.id.btn_height_edit);
        heightText = (TextView) view.findViewById(R.id.tv_height);
        chartContainer = (LinearLayout) view.findViewById(R.id.weight_chart_layout);
        addWeightView = view.findViewById(R.id.add_weight);

        weightUnitText = (TextView) view.findViewById(R.id.weight_unit_text);

        // Weight
        currentWeightText = (TextView) view.findViewById(R.id.current_weight_text);
        heaviestWeightText = (TextView) view.findViewById(R.id.heaviest_weight_text);
        lightestWeightText = (TextView) view.findViewById(R.id.lightest_weight_text);

        // rtl
        rtlCurrentWeightText = (TextView) view.findViewById(R.id.rtl_current_weight_text);
        rtlHeaviestWeightText = (TextView) view.findViewById(R.id.rtl_heaviest_weight_text);
        rtlLightestWeightText = (TextView) view.findViewById(R.id.rtl_lightest_weight_text);

        // layout
        normalLayout = (LinearLayout) view.findViewById(R.id.ly_normal);
        rtlLayout = (LinearLayout) view.findViewById(R.id.ly_rtl);

    }

    /**
     * Writes the same values into both the normal and the right-to-left text sets, so whichever
     * layout setupViews made visible shows them; the arguments are stored weights and
     * formatWeightUnit converts them.
     */
    void setWeightTexts(double current, double heaviest, double lightest) {
        if (!isAdded()) return;
        currentWeightText.setText(formatWeightUnit(current));
        heaviestWeightText.setText(formatWeightUnit(heaviest));
        lightestWeightText.setText(formatWeightUnit(lightest));

        rtlCurrentWeightText.setText(formatWeightUnit(current));
        rtlHeaviestWeightText.setText(formatWeightUnit(heaviest));
        rtlLightestWeightText.setText(formatWeightUnit(lightest));
    }

    /**
     * 格式化显示体重 ，lbs/kg
     */
    private String formatWeightUnit(double num) {
        // Converts a stored weight into the unit from Prefs and keeps two decimals; unit 0 appends
        // the lbs label and any other unit the kg label. Returns an empty string once the fragment
        // is detached.
        if (!isAdded()) return "";
        int heightUnit = Prefs.getWeightUnit(hostActivity);
        String value = UnitConverter.formatDecimal(2, UnitConverter.convertWeight(num, heightUnit)) + " ";
        if (heightUnit == 0) {
            return value + getString(R.string.lbs);
        } else {
            return value + getString(R.string.kg_small);
        }

    }


    /**
     * 根据提交的体重，更新图表
     */
    CombinedData buildChart(List<String> xVals, long time, List<WeightRecord> weightRecords) {
        // Maps each record to an x index equal to its whole-day offset from the start of the year
        // of time, plus one because slot 0 of xVals is padding; a record on the third day of the
        // year lands at x = 3. Returns null when the fragment is not added, so callers must handle
        // that.
        if (!isAdded()) return null;

        CombinedData d = new CombinedData(xVals);
        LineData lines = new LineData();
        List<Entry> line1 = new ArrayList<>();
        firstIndex = -1;
        lastIndex = -1;
        maxWeight = 0;
        minWeight = Double.MAX_VALUE;
        targetWeight = WeightDao.getLatestWeight(hostActivity);

        double averageTemp = 0;
        // Display-unit extremes used only for the y-axis range; Double.MIN_VALUE is the smallest
        // positive double, so any positive weight replaces it.
        double minMax = Double.MAX_VALUE;
        double maxMax = Double.MIN_VALUE;
        double chartMax;
        double chartMin;

        if (weightRecords != null && weightRecords.size() > 0) {

            int index;
            int validCount = 0;
            long loadedYearStart = yearStart(time);
            double weight;
            double kg;

            for (WeightRecord weightRecord : weightRecords) {
                index = daysBetween(loadedYearStart, weightRecord.date) + 1;
                kg = weightRecord.weight;
                weight = UnitConverter.convertWeight(kg, Prefs.getWeightUnit(hostActivity));

                // Only records with a positive weight add to the sum and to the divisor below.
                if (weight > 0) {
                    averageTemp += weight;
                    validCount++;
                    if (firstIndex == -1) {
                        firstIndex = index;
                    }
                    // Entry values are rounded to two decimals, while the sum and minMax/maxMax
                    // keep the unrounded converted weight.
                    line1.add(new Entry((float) roundToTwo(weight), index));
                    maxMax = weight > maxMax ? weight : maxMax;
                    minMax = weight < minMax ? weight : minMax;
                    lastIndex = index;
                    // Compares the raw record value, so maxWeight and minWeight stay in stored
                    // units while minMax and maxMax are in display units.
                    if (Double.compare(maxWeight, kg) < 0) {
                        maxWeight = kg;
                    }
                    if (Double.compare(kg, minWeight) < 0) {
                        minWeight = kg;
                    }
                }
            }

            averageTemp = validCount > 0 ? averageTemp / validCount : 0;
            // Snaps the data range outward to whole units. If every point rounds to the same whole
            // number, for example all at 70.00, floor and ceil are both 70 and the range widens to
            // 69.5 to 70.5.
            double decimal1 = Math.floor(roundToTwo(minMax));
            double decimal2 = Math.ceil(roundToTwo(maxMax));
            if (decimal1 == decimal2) {
                decimal1 = decimal1 - 0.5;
                decimal2 = decimal2 + 0.5;
            } else if (decimal2 - decimal1 <= 0.5) {
                if (minMax - decimal1 > decimal2 - maxMax) {
                    decimal2 = decimal2 + 0.5;
                } else {
                    decimal1 = decimal1 - 0.5;
                }
            }

            // Adds 10% of the data span beyond the whole-unit bounds: points from 68.3 to 72.6
            // give bounds 68 and 73 and a span of 4.3, so the axis runs from 67.57 to 73.43.
            double scale = (maxMax - minMax);
            chartMax = decimal2 + scale * 0.1;
            chartMin = decimal1 - scale * 0.1;
            // Keeps a point from sitting on an axis edge. With points 70.05 and 70.1 the bounds
            // are 70 and 71 and chartMin is 69.995, only 0.055 below the lowest point, so it drops
            // to 69.495.
            if (Double.compare(Math.abs(chartMin - minMax), 0.1) < 0) {
                chartMin = chartMin - 0.5;
            }
            if (Double.compare(Math.abs(chartMax - maxMax), 0.1) < 0) {
                chartMax = chartMax + 0.5;
            }

            // limited
            int unit = Prefs.getWeightUnit(hostActivity);
            if (unit == 0) {
                chartMin = chartMin <= minLbLimit ? minLbLimit : chartMin;
                chartMax = chartMax >= maxLbLimit ? maxLbLimit : chartMax;
                if (chartMax < chartMin) {
                    chartMax = maxLbLimit;
                    chartMin = minLbLimit;
                }
            } else {
                chartMin = chartMin <= minKgLimit ? minKgLimit : chartMin;
                chartMax = chartMax >= maxKgLimit ? maxKgLimit : chartMax;
                if (chartMax < chartMin) {
                    chartMax = maxKgLimit;
                    chartMin = minKgLimit;
                }
            }
        } else {
            // With no records, the axis bounds and the averaged line use fixed defaults chosen by
            // the weight unit.
            if (Prefs.getWeightUnit(hostActivity) == 0) {
                // 默认 美制
                chartMin = minLbDefault;
                chartMax = maxLbDefault;
                averageTemp = midLbDefault;
            } else {
                // 默认公制
                chartMin = minKgDefault;
                chartMax = maxCmDefault;
                averageTemp = minCmDefault;
            }
        }

        // Keeps the MAX_VALUE start value from leaving this method when no positive weight was
        // found.
        if (Double.compare(minWeight, Double.MAX_VALUE) == 0) {
            minWeight = 0;
        }

        // 绘制目标横线
        drawTargetLine(((float) averageTemp));

        // These bounds replace the 20 to 50 range that setupChart sets before any data is loaded.
        chart.getAxisLeft().setAxisMaxValue((float) chartMax);
        chart.getAxisLeft().setAxisMinValue((float) chartMin);

        LineDataSet dataSet1 = new LineDataSet(line1, "Line DataSet");
        dataSet1.setLocale(Locale.getDefault());
        dataSet1.setLabel(getChartLabel());
        dataSet1.setColor(getResources().getColor(R.color.orange));
        dataSet1.setLineWidth(2f);
        dataSet1.setCircleColor(getResources().getColor(R.color.orange));
        dataSet1.setCircleSize(4f);
        dataSet1.setDrawCubic(false);
        dataSet1.setDrawValues(false);
        dataSet1.setValueTextSize(10f);
        dataSet1.setDrawCircleHole(false);
        dataSet1.setCircleColorHole(Color.WHITE);
        dataSet1.setDrawFilled(true);
        dataSet1.setFillColor(getResources().getColor(R.color.orange));
        dataSet1.setHighLightColor(Color.rgb(240, 238, 70));
        dataSet1.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet1.setDrawHighlightIndicators(false);
        // This later call replaces the highlight colour set above, so highlights are black.
        dataSet1.setHighLightColor(Color.BLACK);
        dataSet1.setDrawValues(false);
        dataSet1.setValueFormatter(new TwoDecimalFormatter(this));
        lines.addDataSet(dataSet1);
        d.setData(lines);
        return d;
    }

    /**
     * Builds the BigDecimal from the exact binary value of the double, then rounds half up to two
     * places: 70.125 is exact in binary and becomes 70.13, while a value stored just below a .xx5
     * boundary rounds down.
     */
    private double roundToTwo(double num) {
        BigDecimal data = new BigDecimal(num);
        data = data.setScale(2, BigDecimal.ROUND_HALF_UP);
        return data.doubleValue();
    }

    public static WeightChartFragment newInstance() {
        return new WeightChartFragment();
    }

    /**
     * 设置图表
     */
    public void setupChart() {
        // Replaces any previous chart with a new CombinedChart on every call, so limit lines,
        // label lines and listeners on the older chart are discarded. It also resets selectedTime
        // to today, so the chart always reloads the current year rather than a year chosen
        // earlier.
        if (!isAdded()) return;
        heightText.setText(formatWeight(Prefs.getLastInputHeight(hostActivity)));

        chart = new CombinedChart(hostActivity);
        chartContainer.removeAllViews();
        chartContainer.addView(chart);
        chart.getLegend().setEnabled(false);
        chart.setNoDataText(getString(R.string.loading));
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(true);
        chart.setHighlightIndicatorEnabled(true);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setGridBackgroundColor(Color.WHITE);
        chart.setScaleEnabled(false);
        chart.setHighlightIndicatorEnabled(true);
        chart.getLegend().setEnabled(false);
        chart.setDescription("");
        chart.getXAxis().setTitle(getContext().getString(R.string.log_weight_date));
        chart.setClearHighlightWhenDrag(false);

        chart.setTextSize(getResources().getDimension(R.dimen.temp_chart_bottom_label_text_size));
        chart.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        chart.setDrawScrollXHighlightLine(false);

        // 自定义combined line bar 样式
        chart.getAxisLeft().setValueFormatter(new ChartValueFormatter(this));


        chart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
        });


        chart.setOnChartScrollListener(new ChartGestureListener(this));

        chart.getAxisRight().setEnabled(false);
        // Y axis
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setDrawGridLines(true);
        yAxis.setDrawAxisLine(true);
        yAxis.setAxisLineColor(Color.parseColor("#979797"));
        yAxis.setAxisLineWidth(1f);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setGridColor(getResources().getColor(R.color.md_black_26));

        yAxis.setAxisMaxValue(50f);
        yAxis.setAxisMinValue(20f);
        yAxis.setStartAtZero(false);
        yAxis.setLabelCount(10);

        yAxis.setXOffset(8f);
        yAxis.setDrawLimitLinesBehindData(true);
        yAxis.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        yAxis.setTextColor(getResources().getColor(R.color.md_black_54));
        yAxis.setTextSize(12f);
        yAxis.setGridLineWidth(.5f);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(Color.parseColor("#979797"));
        xAxis.setAxisLineWidth(1f);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(getResources().getColor(R.color.md_black_26));
        xAxis.setLabelsToSkip(1);

        xAxis.setTextSize((float) getResources().getDimensionPixelSize(R.dimen.temp_chart_bottom_label_text_size));
        xAxis.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        xAxis.setTextColor(getResources().getColor(R.color.md_black_54));
        xAxis.setLabelLineColor(getResources().getColor(R.color.md_black_26));

        selectedTime = DateUtils.truncateToDay(System.currentTimeMillis());
        loadData(selectedTime, new ChartOffsetCallback(this));
    }

    /**
     * 格式化显示身高 ，cm/inch
     */
    private String formatWeight(double num) {
        // Formats a height, not a weight, using the height unit from Prefs: unit 3 shows feet and
        // inches, and any other unit shows centimetres with one decimal.
        if (!isAdded()) return "";
        int heightUnit = Prefs.getHeightUnit(hostActivity);
        if (heightUnit == 3) {
            Pair<Integer, Double> fi = UnitConverter.toFeetAndInches(UnitConverter.convertLength(num, heightUnit));
            int ftValue = fi.first;
            double inchValue = fi.second;
            String ft = String.valueOf(ftValue) + " " + getString(R.string.rp_ft);
            String inch = String.valueOf(inchValue) + " " + getString(R.string.rp_in);
            return ft + " " + inch;
        } else {
            String value = UnitConverter.formatDecimal(1, UnitConverter.convertLength(num, heightUnit));
            return value + " " + getString(R.string.rp_cm);
        }
    }

    /**
     * 填充一整年的数据
     *
     * @param selectedTimeInput 一年内任意时间戳，点击的时间
     */
    private void populateChart(long selectedTimeInput, DataCallback listener) {
        // Builds the x-axis for the whole year that contains selectedTimeInput and then queues the
        // data load; the readings are zeroed first so figures from the earlier year are not shown
        // while it loads.
        if (!isAdded()) return;

        int weightUnit = Prefs.getWeightUnit(hostActivity);
        if (weightUnit == 0) {
            weightUnitText.setText(hostActivity.getString(R.string.lbs));
        } else {
            weightUnitText.setText(hostActivity.getString(R.string.kg_small));
        }

        // 初始体重
        setWeightTexts(0, 0, 0);

        chart.getXAxis().removeAllLabelLines();

        // Walks every day from January 1 to December 31. yearEnd is midnight on December 31 and
        // after() is false when the two are equal, so the last day is included: a 365-day year
        // yields 365 labels, and 367 after padding.
        Calendar calNow = Calendar.getInstance();
        calNow.setTimeInMillis(yearStart(selectedTimeInput));

        Calendar calFuture = Calendar.getInstance();
        calFuture.setTimeInMillis(yearEnd(selectedTimeInput));

        SimpleDateFormat sdfLabel = new SimpleDateFormat("MMM", getResources().getConfiguration().locale);
        SimpleDateFormat sdfDay = new SimpleDateFormat("dd", getResources().getConfiguration().locale);
        List<String> xVals = new ArrayList<>();
        List<String> tempxVals = new ArrayList<>();

        int dayIndex = 0;
        while (!calNow.after(calFuture)) {
            // Month label lines sit at dayIndex + 1 to match the x indices buildChart gives to
            // data points.
            if (calNow.get(Calendar.DAY_OF_MONTH) == 1) {
                String label = sdfLabel.format(calNow.getTime());
                XAxisLabelLine labelLine = new XAxisLabelLine(dayIndex + 1);
                labelLine.setLabel(label);
                labelLine.setTextColor(getResources().getColor(R.color.md_black_54)); // text color
                labelLine.setLineColor(getResources().getColor(R.color.md_black_54));
                chart.getXAxis().addLabelLine(labelLine);
            }
            if (workout.homeworkouts.workouttrainer.utils.DateUtils.isSameDay(calNow.getTime(), new Date())) {
                chart.getXAxis().setHighlightIndex(dayIndex);
            }
            xVals.add(sdfDay.format(calNow.getTime()));
            calNow.add(Calendar.DAY_OF_MONTH, 1);
            dayIndex++;
        }

        // Pads one empty label before and after the year, so data index i shows day i - 1; the
        // axis itself is given only the two-entry padding list.
        xVals.add(0, "");
        xVals.add("");
        tempxVals.add(0, "");
        tempxVals.add("");
        chart.getXAxis().setValues(tempxVals);

        lastMonthOfPreviousYear(selectedTimeInput);

        long yearStart = yearStart(selectedTimeInput);
        long yearEnd = yearEnd(selectedTimeInput);

        // Scrolls to the index that monthIndex reports for the first day of the selected year,
        // which is 1 when the selectedTime field lies in that year.
        int startIndex;
        long startMonthFirstDay = yearStartMillis(selectedTimeInput);

        if (startMonthFirstDay >= yearStart) {
            startIndex = monthIndex(startMonthFirstDay);
        } else {
            startIndex = monthIndex(yearStartMillis(yearEnd));
        }

        chart.setScrollToValue(startIndex);
        chart.notifyDataSetChanged();

        // The load runs in ChartDataLoadRunnable on the background thread and reports to listener;
        // populateChart returns before it finishes.
        if (executor != null) {
            executor.execute(new ChartDataLoadRunnable(this, xVals, selectedTimeInput, listener));
        }
    }

    /**
     * Local midnight on January 1 of the year that contains currentTime, in the default time zone.
     */
    long yearStart(long currentTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(currentTime);
        cal.set(Calendar.MONTH, Calendar.JANUARY);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Local midnight on December 31, so any later time on that day falls after it.
     */
    long yearEnd(long currentTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(currentTime);
        cal.set(Calendar.MONTH, Calendar.DECEMBER);
        cal.set(Calendar.DAY_OF_MONTH, 31);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Returns the chart x index for time: its whole-day offset from the start of selectedTime's
     * year, plus one, so the first day of that year gives 1. The year comes from the selectedTime
     * field, not from time, so callers must set that field first; the date is also logged at error
     * level.
     */
    int monthIndex(long time) {

        time = DateUtils.startOfDay(time);

        SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(time);
        Log.e("--date=", simple.format(date));

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(yearStartMillis(time));
        cal.add(Calendar.MONTH, 1);
        return daysBetween(yearStart(selectedTime), time) + 1;
    }

    /**
     * Reduces both times to local midnight of their calendar day, then adds the difference in
     * daylight-saving offset. From one midnight to the midnight ten days later gives 10; if
     * daylight saving starts in between, the gap is one hour short, and the added offset restores
     * the full day so the truncating division does not give 9. The result is negative when
     * locationTime is earlier.
     */
    public int daysBetween(long currentTime, long locationTime) {
        long startTime = parseDate(formatDate(currentTime));
        long endTime = parseDate(formatDate(locationTime));
        long offset = zoneOffset(endTime) - zoneOffset(startTime);
        endTime += offset;
        BigInteger result = new BigInteger("" + (endTime - startTime));
        result = result.divide(new BigInteger("86400000"));
        return result.intValue();

    }

    /**
     * Local midnight on December 1 of the year before currentTime.
     */
    public long lastMonthOfPreviousYear(long currentTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(currentTime);
        cal.add(Calendar.YEAR, -1);
        cal.set(Calendar.MONTH, Calendar.DECEMBER);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Local midnight on January 1 of the year after currentTime.
     */
    public long nextYearStart(long currentTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(currentTime);
        cal.add(Calendar.YEAR, 1);
        cal.set(Calendar.MONTH, Calendar.JANUARY);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Computes the same instant as yearStart.
     */
    public long yearStartMillis(long currentTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(currentTime);
        cal.set(Calendar.MONTH, Calendar.JANUARY);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * The calendar day of currentTime in the default time zone as yyyy-MM-dd; the fixed English
     * locale keeps the digits ASCII so parseDate can read them back.
     */
    public String formatDate(long currentTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date date = new Date();
        date.setTime(currentTime);
        return sdf.format(date);
    }

    /**
     * Parses to local midnight of that day; if parsing fails it prints the stack trace and returns
     * the current time.
     */
    public long parseDate(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date date = new Date();
        try {
            date = sdf.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * Only the daylight-saving part of the zone offset, taken five minutes before mils; it is 0
     * outside daylight saving.
     */
    private long zoneOffset(long mils) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(mils - 5 * 60 * 1000);
        return cal.get(Calendar.DST_OFFSET);
    }

    /**
     * 更新滚动状态
     *
     * @param firstIndex 开始位置
     */
    void updateScrollState(int firstIndex) {
        // Tells the chart's scroll listener whether the current scroll position lies before
        // firstIndex or at or after it; it does nothing if no listener is set.
        if (chart.getScrollToValue() < firstIndex) {
            if (chart.getOnChartScrollListener() != null) {
                chart.getOnChartScrollListener().onBeforeFirstData();
            }
        } else {
            if (chart.getOnChartScrollListener() != null) {
                chart.getOnChartScrollListener().onAfterFirstData();
            }
        }
    }

    /**
     * Inflates with no parent, and records the weight unit at creation in unitSetting so cancel
     * can detect a later change. Setup errors are reported through ErrorReporter, and the view is
     * still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        hostActivity = getActivity();
        rootView = inflater.inflate(R.layout.fragment_weight_chart, null);

        unitSetting = Prefs.getWeightUnit(hostActivity);
        try {
            bindViews(rootView);
            setupViews();
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.report(hostActivity, e, false);
        }
        return rootView;
    }

    /**
     * Runs on creation and again on every onResume, so each resume picks the normal or
     * right-to-left layout again and rebuilds and reloads the chart for the current year.
     */
    private void setupViews() {
        if (!isAdded()) return;

        if (LanguageUtils.isRtl(getActivity())) {
            normalLayout.setVisibility(View.GONE);
            rtlLayout.setVisibility(View.VISIBLE);
        } else {
            normalLayout.setVisibility(View.VISIBLE);
            rtlLayout.setVisibility(View.GONE);
        }

        loadTargetWeight();
        setupChart();

        addWeightView.setOnClickListener(new WeightDialogClickListener(this));
        // Height
        heightText.setText(formatWeight(Prefs.getLastInputHeight(hostActivity)));
        heightEditButton.setOnClickListener(new GoogleFitClickListener(this));
    }

    /**
     * Caches the latest stored weight; buildChart also refreshes it at the start of each build.
     */
    public void loadTargetWeight() {
        targetWeight = WeightDao.getLatestWeight(hostActivity);
    }

    /**
     * The single entry point for reloading a year; callers pick the callback that the background
     * load reports to.
     */
    void loadData(long selectedTime, DataCallback listener) {
        populateChart(selectedTime, listener);
    }

    /**
     * Clears earlier limit lines first so repeated builds do not stack them. Draws nothing unless
     * the last input weight is positive, and then places the line at the value passed in.
     */
    private void drawTargetLine(float weight) {
        if (!isAdded()) return;
        chart.getAxisLeft().removeAllLimitLines();
        float target = Prefs.getLastInputWeight(hostActivity);
        if (Float.compare(target, 0) <= 0) {
            return;
        }
        chart.getAxisLeft().setDrawLimitLinesBehindData(true);
        LimitLine ll = new LimitLine(weight);
        ll.enableDashedLine();
        ll.setLineColor(Color.parseColor("#B584BD"));
        ll.setLineWidth(2f);
        chart.getAxisLeft().addLimitLine(ll);
    }

    /**
     * Writes a record for today with the last input weight and height through WeightDao and
     * returns its result; it returns false when the fragment is detached.
     */
    private boolean hasValidWeight() {
        if (!isAdded()) return false;
        double weight = Prefs.getLastInputWeight(hostActivity);
        double height = Prefs.getLastInputHeight(hostActivity);
        long d = DateUtils.truncateToDay(System.currentTimeMillis());
        return WeightDao.saveWeightAndHeight(hostActivity, d, weight, height);

    }

    /**
     * 显示 体重身高设置 dialog
     */
    final void showWeightHeightDialog() {
        // Hides the keyboard before opening the weight/height dialog on its second tab. Any
        // exception, such as a ClassCastException when the host is not an AppCompatActivity, is
        // printed and swallowed.
        try {
            InputMethodManager mgr = (InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
            WeightHeightDialog dialog = new WeightHeightDialog();
            dialog.setData(Prefs.getWeightUnit(hostActivity), WeightDao.getLatestWeight(getActivity()), Prefs.getHeightUnit(hostActivity), Prefs.getLastInputHeight(hostActivity), this, hostActivity.getString(R.string.rp_save));
            dialog.setSelectedTab(1);
            dialog.show(((AppCompatActivity) hostActivity).getSupportFragmentManager(), "InputWeightHeightDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the host for the Prefs, WeightDao and dialog calls; onCreateView assigns it again.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    /**
     * After shutdown the executor accepts no new tasks; selectedIndex is reset and reloadPending
     * is raised.
     */
    @Override
    public void onDestroy() {
        executor.shutdown();
        reloadPending = true;
        selectedIndex = 0;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupViews();
    }

    /**
     * Centres the viewport 15 slots before chartIndex: the x value is turned into pixels through
     * the left-axis transformer, and y is 0 because only the horizontal position is used.
     */
    public void scrollToIndex(int chartIndex) {
        if (chart != null) {
            float[] val = {chartIndex - 15, 0};
            chart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(val);
            chart.getViewPortHandler().centerViewPort(val, chart);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }

    /**
     * selectedTime is set before monthIndex because monthIndex measures from the start of
     * selectedTime's year; this also makes the reload show the saved record's year. The weight
     * passes through kgToLb before it is saved and stored as the last input weight.
     */
    @Override
    public void onWeightSaved(WeightRecord record) {
        if (!isAdded()) return;
        long selectedTimeLong = record.date;
        selectedTime = selectedTimeLong;
        selectedIndex = monthIndex(selectedTimeLong);

        double weight = WeightUnits.kgToLb(record.weight);

        long d = selectedTimeLong;
        WeightDao.saveWeight(hostActivity, d, weight);

        // record latest weight
        if (Double.compare(weight, 0) > 0) {
            Prefs.saveInputWeight(hostActivity, (float) weight);
            loadTargetWeight();
        }
        loadData(selectedTime, new PositionRefreshCallback(this));
        // The listener is notified once the load is queued, which can be before the chart shows
        // the new data.
        if (getListener() != null) {
            getListener().onRefresh();
        }
        // Checked again because the refresh listener runs in between.
        if (!isAdded()) return;
        Prefs.putLongPref(getActivity(), "last_update_user_status_time", System.currentTimeMillis());
    }


    public void onDialogClosed() {

    }

    /**
     * Stores only positive values, so a 0 from the dialog leaves the saved weight or height
     * unchanged; hasValidWeight then writes today's record, and setupChart rebuilds the chart for
     * the current year.
     */
    @Override
    public void onWeightHeightChanged(double weight, double heightCm) {
        if (!isAdded()) return;

        if (Double.compare(weight, 0) > 0) {
            float weightLb = (float) weight;
            Prefs.saveInputWeight(hostActivity, weightLb);
            loadTargetWeight();
        }

        if (Double.compare(heightCm, 0) > 0) {
            float height = (float) heightCm;
            Prefs.saveInputHeight(hostActivity, height);
        }

        hasValidWeight();

        // 更新 图表数据
        heightText.setText(formatWeight(Prefs.getLastInputHeight(hostActivity)));
        if (getListener() != null) {
            getListener().onRefresh();
        }
        setupChart();

    }

    /**
     * Saves the chosen height unit at once; the chart is not reloaded here.
     */
    @Override
    public void onHeightChanged(int index) {
        if (!isAdded()) return;

        Prefs.setHeightUnit(hostActivity, index);
    }

    /**
     * Saves the chosen weight unit without reloading; cancel compares it against unitSetting to
     * decide on a reload.
     */
    @Override
    public void onOptionSelected(int index) {
        if (!isAdded()) return;

        Prefs.setWeightUnit(hostActivity, index);
    }

    @Override
    public void onUnitChanged(int index) {
        if (!isAdded()) return;
        Prefs.setWeightUnit(hostActivity, index);
    }

    /**
     * Reloads only when the weight unit differs from the one last seen, then remembers it, so a
     * cancel with no unit change does nothing.
     */
    @Override
    public void cancel() {
        if (!isAdded()) return;
        if (unitSetting != Prefs.getWeightUnit(hostActivity)) {
            unitSetting = Prefs.getWeightUnit(hostActivity);
            loadData(selectedTime, new PositionRefreshCallback(this));
        }
    }

    public RefreshListener getListener() {
        return refreshListener;
    }

    public void setUpdateListener(RefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Called after a weight or height is saved, so an owner can refresh its own views.
     */
    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Passed through loadData and populateChart to the background load.
     */
    interface DataCallback {
        void onDataReady();
    }

}
