/*
 * Shows the workout history screen. It has a month calendar grid marked with each day's records, a
 * list of the selected day's rounds, summary stats, a seven-day duration table, a last-30-days dot
 * strip, body-weight text, weight-chart and BMI child fragments, and a native ad. The selected
 * day, selectedTime, is the shared state. refreshAll reloads dayRecords for a four-month window
 * around it, redraws the weight text, detail list and stats, and then posts message 0 so the
 * handler rebuilds the grid. initViews waits for the week header to be measured before drawing the
 * first grid, and scheduleRefresh runs the full refresh, week table and dot strip 300 ms later.
 * The child fragments call back through onChanged and onDataChanged, which refresh the weight text
 * and pass the change on to the host activity.
 */
package workout.homeworkouts.workouttrainer.frag;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.cc.promote.NativeAdLoader;
import com.cc.promote.config.PromoteConfig;
import com.cc.promote.nativead.BaseNativeAdCallback;
import com.google.android.gms.ads.AdSize;
import com.zj.lib.recipes.ads.BaseAdConfig;
import com.zj.lib.tts.TtsManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.b.DateUtils;
import workout.homeworkouts.workouttrainer.b.PrefsHelper;
import workout.homeworkouts.workouttrainer.b.RecordStore;
import workout.homeworkouts.workouttrainer.b.WeightStore;
import workout.homeworkouts.workouttrainer.c.BodyWeight;
import workout.homeworkouts.workouttrainer.c.CalendarDay;
import workout.homeworkouts.workouttrainer.c.DayRecord;
import workout.homeworkouts.workouttrainer.c.ExerciseItem;
import workout.homeworkouts.workouttrainer.c.RoundRecord;
import workout.homeworkouts.workouttrainer.dialog.SMDatePickerDialog;
import workout.homeworkouts.workouttrainer.utils.AppConfig;
import workout.homeworkouts.workouttrainer.utils.DayIndex;
import workout.homeworkouts.workouttrainer.utils.EventLogger;
import workout.homeworkouts.workouttrainer.utils.FontManager;
import workout.homeworkouts.workouttrainer.utils.LanguageHelper;
import workout.homeworkouts.workouttrainer.utils.NumberUtils;
import workout.homeworkouts.workouttrainer.utils.TraceLogger;
import workout.homeworkouts.workouttrainer.view.CalendarDayView;
import workout.homeworkouts.workouttrainer.view.RoundView;

/**
 * The two listener interfaces let the BMI and weight-chart child fragments report edits back to
 * this screen.
 */
public class ResultCalendarFragment extends BaseFragment implements BMIFragment.OnChangeListener, WeightChartFragment.DataChangeListener {
    /**
     * This offset is subtracted from the zero-based weekday of the month's 1st. At 0, Sunday
     * (Calendar value 1) maps to column 0 and Saturday to column 6, so the grid starts its weeks
     * on Sunday.
     */
    private final int baseOffset = 0;
    /**
     * Maps a day index, the same key as CalendarDay.dayIndex and DayIndex.fromTime, to that day's
     * record. It stays null until loadRecords runs, and renderDotRows, maxDayDuration and
     * renderWeekProgress read it without a null check, so they must run after refreshAll.
     */
    private Map<Integer, DayRecord> dayRecords;
    /**
     * The selected day as epoch millis at the start of a day. The grid compares it with == against
     * each cell's UTC midnight to decide which cell is selected.
     */
    private long selectedTime;
    private View workoutInfoLayout;
    private View weightChartView;
    private ScrollView scrollView;
    private LinearLayout last30DaysLayout;
    private View bmiLayout;
    private TextView maxContinuousValue;
    private TextView currentContinuousValue;
    private TextView totalTimesValue;
    private TextView maxContinuousLabel;
    private TextView currentContinuousLabel;
    private TextView totalTimesLabel;
    private View calendarImage;
    private View fabHome;
    /**
     * Message 0 rebuilds the month grid, records included, for the current selectedTime. The same
     * handler also runs the delayed refresh from scheduleRefresh, and onDestroyView clears both.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    renderMonth(selectedTime);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };
    private View rootView;
    private TextView monthTitle;
    private LinearLayout calendarGrid;
    private TextView firstDayView;
    private TextView secondDayView;
    private TextView thirdDayView;
    private TextView fourthDayView;
    private TextView fifthDayView;
    private TextView sixthDayView;
    private TextView seventhDayView;
    private LinearLayout detailList;
    private TextView durationText;
    private TextView pauseText;
    private TextView weightText;
    private Activity activity;
    private TableLayout progressTable;
    private TextView repetitionsText;
    private View topLayout;
    private LinearLayout adLayout;
    private NativeAdLoader adLoader;

    /**
     * The month is zero-based, as in Calendar.MONTH. February gets 29 days when the year divides
     * by 4 but not by 100, or divides by 400. For example, year 100 gives 28 and year 400 gives
     * 29.
     */
    private int daysInMonth(int year, int month) {
        int[] days = new int[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        return month == 1 ? ((year % 4 != 0 || year % 100 == 0) && (year % 400 != 0) ? days[month]
                : days[month] + 1) : days[month];
    }

    /**
     * Adds up getDuration over every round of the record. A null record counts as 0, so days with
     * no workout show 00:00 and an empty bar.
     */
    private long totalDuration(DayRecord r) {
        long res = 0;
        if (r != null) {
            for (int i = 0; i < r.rounds.size(); i++) {
                RoundRecord rr = r.rounds.get(i);
                res += rr.getDuration();
            }
        }
        return res;
    }

    /**
     * The flag is stored under the key that initViews reads. An instance made by createDefault has
     * no arguments, so initViews leaves the top layout as inflated and hides the home button.
     */
    public static ResultCalendarFragment newInstance(boolean showTopLayout) {
        ResultCalendarFragment fragment = new ResultCalendarFragment();

        Bundle args = new Bundle();
        args.putBoolean("SHOW_CALENDAR_TOP_LAYOUT", showTopLayout);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected String getScreenName() {
        return "ResultCalendarFragment";
    }

    /**
     * Draws one dot for each day index from end down to start, filling rows of col dots, so the
     * newest day comes first. The dot size comes from the screen width. With widthPixels 1080 and
     * density 3: 1080/7*5 = 771.4, minus 17*12 = 567.4, divided by 28 gives 20.3, minus 0.5 then
     * doubled gives 39.5, cut to 39 px.
     */
    private void renderDotRows(int start, int end, LinearLayout layout) {
        // Any earlier dots are cleared first, so repeated refreshes don't stack rows.
        layout.removeAllViews();

        float d = activity.getResources().getDisplayMetrics().density;
        WindowManager wm = activity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        int width = (int) (display.getWidth() - 32 * d);
        // With zero density or zero usable width no dots are drawn, and the layout stays empty.
        if (Float.compare(d, 0f) == 0) {
            return;
        }
        if (width == 0) {
            return;
        }
        float dpi = 4 * activity.getResources().getDisplayMetrics().density;

        int col;
        float dotsize = (int) (((activity.getResources().getDisplayMetrics().widthPixels / 7f * 5f -
                17 * dpi) / 28 - 0.5f) * 2);

        // Every dot after the first in a row has an 8 dp left margin, so n dots need n*dotsize +
        // (n-1)*8dp, and solving that against width gives col. In the example, width 1080-96 = 984
        // and col = (984+24)/(39+24) = 16.
        col = (int) ((width + (8 * d)) / (dotsize + (8 * d)));

        int total = end - start + 1;
        // Ceiling division of the day count by the row width. Thirty days at 16 per row give 1
        // remainder 14, so 2 rows.
        int linecount = total
                / (col);
        if (total
                % col != 0) {
            linecount++;
        }
        Log.e("------", "--total=" + total + " linecount=" + linecount);
        for (int l = 0; l < linecount; l++) {
            LinearLayout l1 = new LinearLayout(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            l1.setLayoutParams(params);
            if (l != 0) {
                l1.setPadding(0, (int) (8 * d), 0, 0);
            }
            // i runs over this row's positions and is used only to place margins. The day shown
            // comes from end, which drops by one per dot, so the rows walk backwards from today.
            for (int i = l * col + start; i < ((l + 1) * col > total ? (start + total)
                    : ((l + 1) * col + start)); i++) {
                Log.e("---i==", "----" + i);
                ImageView v1 = new ImageView(activity);
                LinearLayout.LayoutParams params_3 = new LinearLayout.LayoutParams((int) (dotsize), (int) (dotsize));
                // The first dot of each row gets no left margin, which keeps the row's width equal
                // to the width used to compute col.
                if ((i - start) % col != 0) {
                    params_3.setMargins((int) (8 * d), 0, 0, 0);
                }
                v1.setLayoutParams(params_3);
                // A day with no record gives a null map and a white dot. A day with a record shows
                // green, because the type read from the map is replaced by the green drawable, so
                // round types don't change the colour.
                HashMap<Integer, Integer> typemap = typeMap(dayRecords.get(end));
                int type;
                if (typemap == null) {
                    type = R.drawable.ic_big_white_point;
                    Log.e("--type=", "-null-");
                } else {
                    type = (int) typemap.keySet().toArray()[0];
                    Log.e("--type=", "-" + typemap.size() + "-" + typemap.keySet().toArray()[0]);
                    type = R.drawable.ic_big_green_point;
                }
                v1.setImageResource(type);

                l1.addView(v1);
                end--;
            }
            layout.addView(l1);
        }
    }

    /**
     * Builds the month grid for the month containing startTime and attaches each cell's DayRecord.
     * It runs through the handler after refreshAll has reloaded dayRecords. The title reads "Year
     * Month " with a trailing space, unlike renderMonthGrid.
     */
    private void renderMonth(long startTime) {
        Calendar c = Calendar.getInstance();
        // The calendar runs in GMT, so the 1st is UTC midnight and stepping by 86400000 ms lands
        // exactly on the next midnight with no daylight-saving shifts.
        c.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        c.setTimeInMillis(startTime);
        c.set(Calendar.DATE, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // When the stored language index is 7, the month name comes before the year; for any other
        // value, or no value (-1), the year comes first.
        if (PrefsHelper.getInt(activity, "langage_index", -1) == 7) {
            monthTitle.setText(activity.getResources().getStringArray(R.array.month_simple)[c.get(Calendar.MONTH)]
                    + " " + c.get(Calendar.YEAR));
        } else {
            monthTitle.setText(c.get(Calendar.YEAR) + " "
                    + activity.getResources().getStringArray(R.array.month_simple)[c.get(Calendar.MONTH)] + " ");
        }
        long fistDay = c.getTimeInMillis();
        int month = c.get(Calendar.MONTH);
        // The number of leading cells before the 1st: a Sunday start gives 0 and a Saturday start
        // gives 6.
        int firstDayOfWeek = (c.get(Calendar.DAY_OF_WEEK) - 1) - baseOffset;
        int dayOfMonth = daysInMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH));
        if (firstDayOfWeek < 0) {
            firstDayOfWeek = 7;
        }
        // The number of rows is the ceiling of (leading cells + days) / 7. A 31-day month starting
        // on Saturday needs 37 cells, so 6 rows; a 28-day month starting on Sunday needs exactly
        // 4.
        int weeks = (firstDayOfWeek + dayOfMonth) % 7 == 0 ? (firstDayOfWeek + dayOfMonth) / 7
                : (firstDayOfWeek + dayOfMonth) / 7 + 1;

        calendarGrid.removeAllViews();
        // The cell size comes from the measured header width, so this must run after layout;
        // before the first layout pass it is 0.
        int itemW = firstDayView.getWidth();
        for (int i = 0; i < weeks; i++) {
            LinearLayout week = new LinearLayout(activity);
            week.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            week.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < 7; j++) {
                int index = i * 7 + j;
                long date;
                // Cells before the 1st count back a day at a time into the previous month, and
                // cells after the last day run into the next month. Each view is also given month,
                // the month being shown.
                if (index < firstDayOfWeek) {
                    date = fistDay - (firstDayOfWeek - index) * 86400000L;
                } else {
                    date = fistDay + (index - firstDayOfWeek) * 86400000L;
                }

                CalendarDay d = new CalendarDay(date);
                // A cell is marked selected only if its UTC midnight equals startTime to the
                // millisecond.
                if (date == startTime) {
                    d.selected = true;
                }
                if (dayRecords != null) {
                    // A lookup by day index. Because loadRecords covers two months on either side,
                    // the spill-over cells from neighbouring months also find their records.
                    int dkey = d.dayIndex;
                    if (dayRecords.containsKey(dkey)) {
                        d.record = dayRecords.get(dkey);
                    }
                }

                CalendarDayView dv = new CalendarDayView(activity, itemW,
                        itemW, month);
                dv.setData(d);
                dv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Rebuilds the clicked cell's UTC midnight from its year, month and day
                        // and makes it the selection. refreshAll then reloads the data and redraws
                        // the grid with this cell highlighted.
                        CalendarDay d = ((CalendarDayView) v).getData();
                        Calendar c = Calendar.getInstance();
                        c.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                        c.set(Calendar.YEAR, d.year);
                        c.set(Calendar.MONTH, d.month);
                        c.set(Calendar.DAY_OF_MONTH, d.day);
                        c.set(Calendar.HOUR_OF_DAY, 0);
                        c.set(Calendar.MINUTE, 0);
                        c.set(Calendar.SECOND, 0);
                        c.set(Calendar.MILLISECOND, 0);
                        selectedTime = c.getTimeInMillis();
                        refreshAll();
                    }
                });
                week.addView(dv);
            }
            calendarGrid.addView(week);
        }
    }

    /**
     * Caches every view used later. It must run before initViews and any render method, because
     * all these fields are null until then.
     */
    private void bindViews(View root) {
        monthTitle = (TextView) root.findViewById(R.id.calendar_top_month);
        firstDayView = (TextView) root.findViewById(R.id.first_of_week);
        secondDayView = (TextView) root.findViewById(R.id.second_of_week);
        thirdDayView = (TextView) root.findViewById(R.id.third_of_week);
        fourthDayView = (TextView) root.findViewById(R.id.fourth_of_week);
        fifthDayView = (TextView) root.findViewById(R.id.fifth_of_week);
        sixthDayView = (TextView) root.findViewById(R.id.sixth_of_week);
        seventhDayView = (TextView) root.findViewById(R.id.seventh_of_week);
        calendarGrid = (LinearLayout) root.findViewById(R.id.calendar_view);
        detailList = (LinearLayout) root.findViewById(R.id.detail_list);
        durationText = (TextView) root.findViewById(R.id.tv_duration);
        pauseText = (TextView) root.findViewById(R.id.tv_pause);
        repetitionsText = (TextView) root.findViewById(R.id.tv_repetitions);
        weightText = (TextView) root.findViewById(R.id.tv_weight);
        progressTable = (TableLayout) root.findViewById(R.id.ly_progress);
        topLayout = root.findViewById(R.id.calendar_top_layout);
        last30DaysLayout = (LinearLayout) root.findViewById(R.id.ly_last_30_days);
        adLayout = (LinearLayout) root.findViewById(R.id.native_ad_layout);

        scrollView = (ScrollView) root.findViewById(R.id.scrollView);
        weightChartView = root.findViewById(R.id.weight_chart);
        workoutInfoLayout = root.findViewById(R.id.workout_info_layout);
        fabHome = root.findViewById(R.id.fab_home);
        calendarImage = root.findViewById(R.id.calendar_top_img);
        bmiLayout = root.findViewById(R.id.bmi_layout);
        maxContinuousValue = (TextView) root.findViewById(R.id.max_continuous);
        currentContinuousValue = (TextView) root.findViewById(R.id.current_continuous);
        totalTimesValue = (TextView) root.findViewById(R.id.total_times);
        maxContinuousLabel = (TextView) root.findViewById(R.id.max_continuous_text);
        currentContinuousLabel = (TextView) root.findViewById(R.id.current_continuous_text);
        totalTimesLabel = (TextView) root.findViewById(R.id.total_times_text);
    }

    /**
     * Collects the distinct round types of a record, keyed and valued by type. It returns null for
     * a null record and an empty map for a record with no rounds.
     */
    private HashMap<Integer, Integer> typeMap(DayRecord r) {
        if (r == null) {
            return null;
        }
        HashMap<Integer, Integer> map = new HashMap<>();
        for (int i = 0; i < r.rounds.size(); i++) {
            RoundRecord rr = r.rounds.get(i);
            map.put(rr.type, rr.type);
        }
        return map;
    }

    public static ResultCalendarFragment createDefault() {
        return new ResultCalendarFragment();
    }

    /**
     * Replaces dayRecords with the records from the 1st of the month two months before startTime
     * up to the 1st of the month two months after it. For a day in month 5, the bounds are the 1st
     * of month 3 and the 1st of month 7. The loop after the query only logs the keys.
     */
    private void loadRecords(long startTime) {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        c.setTimeInMillis(startTime);

        c.set(Calendar.DATE, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.MONTH, -2);

        long fistDay =
                c.getTimeInMillis();
        c.add(Calendar.MONTH, 4);

        long lastDay = c.getTimeInMillis();

        dayRecords = RecordStore.getRecords(activity, fistDay,
                lastDay);
        Iterator<Integer> it = dayRecords.keySet().iterator();
        while (it.hasNext()) {
            Log.e("---key===", it.next() + "++++");
        }
    }

    /**
     * Uses the same grid layout as renderMonth, but attaches no records and shows the title as
     * year and month with no space between them. The first-layout listener calls it, so the
     * calendar appears before records load; the message from refreshAll later replaces it.
     */
    private void renderMonthGrid(long startTime) {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        c.setTimeInMillis(startTime);

        c.set(Calendar.DATE, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (PrefsHelper.getInt(activity, "langage_index", -1) == 7) {
            monthTitle.setText(activity.getResources().getStringArray(R.array.month_simple)[c
                    .get(Calendar.MONTH)]
                    + " " + c.get(Calendar.YEAR));
        } else {
            monthTitle
                    .setText(String.valueOf(c.get(Calendar.YEAR))
                            + activity.getResources()
                            .getStringArray(R.array.month_simple)[c.get(Calendar.MONTH)]);
        }
        long fistDay = c.getTimeInMillis();
        int month = c.get(Calendar.MONTH);
        int firstDayOfWeek = (c.get(Calendar.DAY_OF_WEEK) - 1) - baseOffset;
        int dayOfMonth = daysInMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH));
        if (firstDayOfWeek < 0) {
            firstDayOfWeek = 7;
        }
        int weeks = (firstDayOfWeek + dayOfMonth) % 7 == 0 ? (firstDayOfWeek + dayOfMonth) / 7
                : (firstDayOfWeek + dayOfMonth) / 7 + 1;

        calendarGrid.removeAllViews();
        int itemW = firstDayView.getWidth();
        for (int i = 0; i < weeks; i++) {
            LinearLayout week = new LinearLayout(activity);
            week.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            week.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < 7; j++) {
                int index = i * 7 + j;
                long date;
                if (index < firstDayOfWeek) {
                    date = fistDay - (firstDayOfWeek - index) * 86400000L;
                } else {
                    date = fistDay + (index - firstDayOfWeek) * 86400000L;
                }

                CalendarDay d = new CalendarDay(date);
                if (date == startTime) {
                    d.selected = true;
                }

                CalendarDayView dv = new CalendarDayView(activity, itemW,
                        itemW, month);
                dv.setData(d);
                dv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CalendarDay d = ((CalendarDayView) v).getData();
                        Calendar c = Calendar.getInstance();
                        c.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                        c.set(Calendar.YEAR, d.year);
                        c.set(Calendar.MONTH, d.month);
                        c.set(Calendar.DAY_OF_MONTH, d.day);
                        c.set(Calendar.HOUR_OF_DAY, 0);
                        c.set(Calendar.MINUTE, 0);
                        c.set(Calendar.SECOND, 0);
                        c.set(Calendar.MILLISECOND, 0);
                        selectedTime = c.getTimeInMillis();
                        refreshAll();
                    }
                });
                week.addView(dv);
            }
            calendarGrid.addView(week);
        }
    }

    /**
     * Needs bindViews and initSelectedDate to have run first. It reads selectedTime for the streak
     * numbers and ends by scheduling the full refresh.
     */
    private void initViews() {

        // A missing Bundle means createDefault was used. Only an explicit false hides the top
        // layout, because the flag defaults to true.
        if (getArguments() != null) {
            boolean showCalendarTopLayout = getArguments().getBoolean("SHOW_CALENDAR_TOP_LAYOUT", true);
            if (showCalendarTopLayout) {
                topLayout.setVisibility(View.VISIBLE);
                fabHome.setVisibility(View.GONE);
            } else {
                topLayout.setVisibility(View.GONE);
                fabHome.setVisibility(View.INVISIBLE);
            }
        } else {
            fabHome.setVisibility(View.GONE);
        }

        if (FontManager.getInstance().useCustomFont(activity)) {
            monthTitle.setTypeface(FontManager.getInstance().getTitleTypeface(activity));
            firstDayView.setTypeface(FontManager.getInstance().getTextTypeface(activity));
            secondDayView.setTypeface(FontManager.getInstance().getTextTypeface(activity));
            thirdDayView.setTypeface(FontManager.getInstance().getTextTypeface(activity));
            fourthDayView.setTypeface(FontManager.getInstance().getTextTypeface(activity));
            fifthDayView.setTypeface(FontManager.getInstance().getTextTypeface(activity));
            sixthDayView.setTypeface(FontManager.getInstance().getTextTypeface(activity));
            seventhDayView.setTypeface(FontManager.getInstance().getTextTypeface(activity));
        }
        // The week_simple array needs at least seven entries. Entry 0 labels the first column,
        // which is Sunday while baseOffset is 0.
        String[] weekNames = activity.getResources().getStringArray(R.array.week_simple);
        firstDayView.setText(weekNames[0]);
        secondDayView.setText(weekNames[1]);
        thirdDayView.setText(weekNames[2]);
        fourthDayView.setText(weekNames[3]);
        fifthDayView.setText(weekNames[4]);
        sixthDayView.setText(weekNames[5]);
        seventhDayView.setText(weekNames[6]);

        // The grid needs the measured width of the week header, so it is built after layout
        ViewTreeObserver.OnGlobalLayoutListener l = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener is removed after its first call, so this path draws the grid once.
                // Later redraws go through the handler.
                renderMonthGrid(selectedTime);
                // On API 16 and above the listener is removed with removeOnGlobalLayoutListener;
                // older versions use the older name, removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    firstDayView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    firstDayView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        };
        firstDayView.getViewTreeObserver().addOnGlobalLayoutListener(l);

        monthTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showDatePicker();
            }

        });

        calendarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        // getContinuousDays is called with the selected day's index. Element 0 fills the
        // max-continuous field and element 1 the current-continuous field.
        int startIndex = DayIndex.fromTime(selectedTime);
        int[] continuous = RecordStore.getContinuousDays(activity, startIndex);
        maxContinuousValue.setText(String.valueOf(continuous[0]));
        currentContinuousValue.setText(String.valueOf(continuous[1]));
        totalTimesValue.setText(String.valueOf(RecordStore.getTotalTimes(activity)));

        scheduleRefresh();
    }

    /**
     * Renders 30 dots ending at today's day index (end-29 through end), clamped so start is never
     * negative, then starts the ad load. It uses the real current day, not selectedTime.
     */
    private void loadLast30Days() {
        long today = DateUtils.getDayStart(System.currentTimeMillis());
        int end = new CalendarDay(today).dayIndex;
        int start = end - 29;
        if (start < 0) {
            start = 0;
        }
        renderDotRows(start, end, last30DaysLayout);
        loadAd();
    }

    private void initSelectedDate() {
        selectedTime = DateUtils.getDayStart(System.currentTimeMillis());
    }

    /**
     * Records must load first because renderMonth reads dayRecords. Posting message 0 lets the
     * grid rebuild after this call returns, instead of inside a click handler.
     */
    private void refreshAll() {
        loadRecords(selectedTime);
        refreshWeightText();
        renderDetailList();
        updateStats();
        handler.sendEmptyMessage(0);
    }

    /**
     * Adds one row per round of the selected day, in stored order and numbered from 1. Each row
     * shows the start time, the duration rounded up to whole minutes, a completion percent and a
     * RoundView.
     */
    private void renderDetailList() {
        DayRecord dr = RecordStore.getDayRecord(activity, selectedTime);
        detailList.removeAllViews();
        if (dr != null) {
            for (int i = 0; i < dr.rounds.size(); i++) {
                LayoutInflater inflater = LayoutInflater.from(activity);
                View v = inflater.inflate(R.layout.detail_list_item, null);
                ((LinearLayout) v).setGravity(Gravity.NO_GRAVITY);
                TextView timeText = (TextView) v.findViewById(R.id.time);
                TextView durationText = (TextView) v.findViewById(R.id.duration);
                TextView roundText = (TextView) v.findViewById(R.id.round_index);
                TextView procentText = (TextView) v.findViewById(R.id.procent);
                LinearLayout roundLayout = (LinearLayout) v.findViewById(R.id.detail_layout);
                RoundRecord round = dr.rounds.get(i);
                if (FontManager.getInstance().useCustomFont(activity)) {
                    timeText.setTypeface(FontManager.getInstance().getTextTypeface(activity));
                    durationText.setTypeface(FontManager.getInstance().getTextTypeface(activity));
                    roundText.setTypeface(FontManager.getInstance().getTextTypeface(activity));
                    procentText.setTypeface(FontManager.getInstance().getTextTypeface(activity));
                }
                timeText.setText(new SimpleDateFormat("HH:mm")
                        .format(new Date(round.startTime)) + " "
                        + activity.getString(R.string.start));
                roundText.setText(activity.getString(R.string.round) + " : "
                        + (i + 1));
                long duration = round.getDuration();
                // Durations round up to whole minutes. 120000 ms shows 2 minutes, while 90000 ms
                // becomes 1 + 1 = 2. A value of 0 shows "0" with the singular word, since only
                // values above 1 take the plural.
                if ((duration % 60000L) == 0) {
                    duration = duration / 60000L;
                    durationText.setText(duration
                            + " "
                            + (duration > 1 ? activity
                            .getString(R.string.minutes) : activity
                            .getString(R.string.minute)));
                } else {
                    duration = duration / 60000L + 1;
                    durationText.setText(duration
                            + " "
                            + (duration > 1 ? activity
                            .getString(R.string.minutes) : activity
                            .getString(R.string.minute)));
                }
                // Keying by id counts each recorded exercise once, even if it appears twice.
                Map<Long, ExerciseItem> map = new HashMap<>();
                for (ExerciseItem item : round.exercises) {
                    map.put(item.id, item);
                }
                // The percent is distinct recorded ids over planned ids, using integer division: 3
                // of 4 gives 75 and 2 of 3 gives 66. With no planned ids the text is blank, which
                // avoids dividing by zero.
                int total = round.exerciseIds.size();
                if (total == 0) {
                    procentText.setText("");
                } else {
                    int procent = map.size() * 100 / total;
                    procentText.setText(" -- " + procent + "%");
                }
                RoundView rv = new RoundView(activity, round);
                roundLayout.removeAllViews();
                roundLayout.addView(rv);
                detailList.addView(v);
            }
        }
    }


    /**
     * Fills the duration, pause and repetition stats.
     */
    private void updateStats() {
        // If either stored running total exists, the stats come from the stored values. Otherwise
        // they are rebuilt from the selected day's last rounds.
        if (PrefsHelper.contains(activity, "current_total_times")
                || PrefsHelper.contains(activity, "current_total_pauses")) {
            long totalTimes = PrefsHelper.getLong(activity, "current_total_times", 0L);
            int pauseTimes = PrefsHelper.getInt(activity, "current_total_pauses", 0);

            // Stored milliseconds become mm:ss. For example, 125000 ms gives 125 s, shown as
            // 02:05. Minutes are not capped at 59.
            long totalSeconds = totalTimes / 1000;
            long minutes = totalSeconds / 60;
            long seconds = totalSeconds % 60;
            durationText.setText(String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds));
            pauseText.setText(String.valueOf(pauseTimes));

            int completeTimes = PrefsHelper.getRepetitions(activity);
            repetitionsText.setText(String.valueOf(completeTimes));
        } else {
            // The rounds counted are the last `complete` rounds of the day. With 5 rounds and
            // complete 2, rounds 3 and 4 are summed. A larger complete is clamped to start at 0.
            // With complete 0, start is 5 and end is 4, so the block is skipped and the duration
            // and pause texts keep their earlier values.
            int complete = PrefsHelper.getRepetitions(activity);
            repetitionsText.setText("" + complete);
            DayRecord dr = RecordStore.getDayRecord(activity, DateUtils.getDayStart(selectedTime));
            if (dr != null && dr.rounds.size() >= 1) {
                long duration = 0;
                int times = 0;
                int start = dr.rounds.size() - complete;
                if (start < 0) {
                    start = 0;
                }
                int end = dr.rounds.size() - 1;
                if (start >= 0 && end - start >= 0) {
                    for (int round = start; round <= end; round++) {
                        RoundRecord rr = dr.rounds.get(round);
                        Map<Long, ExerciseItem> map = new HashMap<>();
                        for (ExerciseItem ei : rr.exercises) {
                            map.put(ei.id, ei);
                        }

                        // Pauses are counted only for planned ids that also have a recorded
                        // exercise, adding each one's pause list size.
                        for (int i = 0; i < rr.exerciseIds.size(); i++) {
                            if (map.containsKey(rr.exerciseIds.get(i))) {
                                times += map.get(rr.exerciseIds.get(i)).pauses.size();
                            }
                        }
                        duration += rr.getDuration();
                    }

                    duration = duration / 1000;
                    long mins = duration / 60;
                    duration = duration % 60;
                    String date = String.format("%02d", mins) + ":"
                            + String.format("%02d", duration);
                    durationText.setText(date);
                    pauseText.setText(times + "");
                }
            } else {
                // A day with no rounds shows zeros everywhere, overriding the repetitions set just
                // above.
                durationText.setText("00:00");
                pauseText.setText("0");
                repetitionsText.setText("0");
            }
        }
    }

    /**
     * Fills seven rows for today back to six days ago, using the current time in GMT rather than
     * selectedTime. Each bar shows that day's total duration as a percent of the longest day in
     * the window.
     */
    private void renderWeekProgress() {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        // This first format is used only for the log line. The day labels use the locale-specific
        // formatter that replaces it.
        SimpleDateFormat formt = new SimpleDateFormat("yyyyMMdd");
        Log.e("--format-", "---" + formt.format(c.getTimeInMillis()));
        formt = LanguageHelper.getDayFormat(activity, activity.getResources().getConfiguration().locale);

        try {
            progressTable.removeAllViews();
            // Read once before the loop so every bar shares the same scale.
            long max = maxDayDuration();
            for (int i = 0; i < 7; i++) {
                long date = DateUtils.getDayStart(c.getTimeInMillis());
                date = DayIndex.fromTime(date);
                DayRecord r = dayRecords.get((int) date);

                TableRow r2 = (TableRow) LayoutInflater.from(activity).inflate(
                        R.layout.item_result_calendar_progress, null);
                ProgressBar pb = (ProgressBar) r2.findViewById(R.id.progress);
                TextView week_day = (TextView) (r2.findViewById(R.id.tv_week_day));
                if (i == 0) {
                    week_day.setText(R.string.today);
                } else if (i == 1) {
                    week_day.setText(R.string.yesterday);
                } else {
                    week_day.setText(formt.format(c.getTimeInMillis()));
                }

                // With no activity in the window, a one-hour scale stops the bar maths from
                // dividing by zero, so every bar shows 0.
                if (max == 0) {
                    max = 3600000L;
                }
                long duration = totalDuration(r);
                long seconds = duration / 1000;
                TextView tv = (TextView) r2.findViewById(R.id.progress_text);
                long minutes = seconds / 60;
                seconds = seconds % 60;
                String dateString = String.format("%02d", minutes) + ":"
                        + String.format("%02d", seconds);
                tv.setText(dateString);
                // Duration is multiplied by 100 before dividing, in long arithmetic. For example,
                // 30 minutes against a 45-minute maximum gives 66.
                pb.setProgress((int) (100 * duration / max));
                progressTable.addView(r2);

                c.add(Calendar.DAY_OF_YEAR, -1);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Walks the same seven GMT days as renderWeekProgress and returns the longest summed duration,
     * or 0 when none of the days has a record.
     */
    private long maxDayDuration() {
        long max = 0;
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        for (int i = 0; i < 7; i++) {
            long date = DateUtils.getDayStart(c.getTimeInMillis());
            int idx = DayIndex.fromTime(date);
            DayRecord r = dayRecords.get(idx);
            long duration = totalDuration(r);
            max = duration > max ? duration : max;
            c.add(Calendar.DAY_OF_YEAR, -1);
        }

        return max;
    }

    /**
     * The ad is shown only when TtsManager reports ads enabled and remove_ads is false; otherwise
     * the container is hidden. Each call creates a new loader that targets the same container.
     */
    private void loadAd() {
        if (!TtsManager.getInstance().isAdEnabled(activity)) {
            adLayout.setVisibility(View.GONE);
        } else if (PrefsHelper.getBoolean(activity,
                "remove_ads", false)) {
            adLayout.setVisibility(View.GONE);
        } else {
            adLayout.setVisibility(View.VISIBLE);
            adLoader = new NativeAdLoader();
            adLoader.load(getActivity(), adLayout, new AdConfig(activity), new NativeAdCallback());
        }
    }

    /**
     * Triggers the weight chart's add-weight action, but only when the chart child is attached to
     * this fragment.
     */
    private void refreshWeightChart() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("WeightChartFragment");
        if (fragment != null && fragment.isAdded()) {
            ((WeightChartFragment) fragment).onAddWeightClicked();
        }
    }

    /**
     * Called by BMIFragment. It updates the weight text, tells the host activity if it implements
     * DataChangeListener, and asks the weight chart to reload when its range matches.
     */
    @Override
    public void onChanged() {
        refreshWeightText();
        if (activity instanceof DataChangeListener) {
            ((DataChangeListener) activity).onDataChanged();
        }
        Fragment fragment = getChildFragmentManager().findFragmentByTag("WeightChartFragment");
        if (fragment != null) {
            ((WeightChartFragment) fragment).reloadIfSameRange();
        }
    }

    /**
     * Stats are filled right away, since updateStats doesn't read dayRecords. The rest waits 300
     * ms. Inside the runnable, refreshAll comes first so dayRecords is loaded before the week
     * table and dot strip read it.
     */
    public void scheduleRefresh() {
        updateStats();

        handler.postDelayed(new Runnable() {
            public void run() {
                refreshAll();
                renderWeekProgress();
                loadLast30Days();
            }
        }, 300L);
    }

    /**
     * Looks up the stored weight for selectedTime and converts it to the unit flag. Flag 0 adds
     * the lb suffix and any other value adds kg. A converted value of 0 or less shows the no-data
     * text.
     */
    public void refreshWeightText() {
        BodyWeight w = WeightStore.getBodyWeight(activity, selectedTime);
        int isUK = PrefsHelper.getWeightUnit(activity);
        double d = NumberUtils.toWeightUnit(w.getWeight(), isUK);
        String weight;
        if (Double.compare(d, 0) > 0) {
            weight = NumberUtils.format(2, d);
            if (isUK == 0) {
                weight += activity.getString(R.string.lb);
            } else {
                weight += activity.getString(R.string.kg);
            }
        } else {
            weight = activity.getResources().getString(R.string.no_data);
        }
        weightText.setText(weight);
    }

    /**
     * The picked time becomes the selection and the whole screen refreshes. The host activity is
     * told only if it implements DateSelectListener. An exception while showing the dialog is
     * printed and ignored.
     */
    public void showDatePicker() {
        try {
            SMDatePickerDialog fragment = new SMDatePickerDialog();
            fragment.setListener(new SMDatePickerDialog.DateSetListener() {

                @Override
                public void onDateSet(long time) {
                    selectedTime = time;
                    refreshAll();
                    if (activity instanceof DateSelectListener) {
                        ((DateSelectListener) activity).onDateSelected(time);
                    }
                }
            });
            fragment.show(getChildFragmentManager(), "DialogFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void scrollToWeight() {
        if (scrollView != null && weightChartView != null && workoutInfoLayout != null) {
            // Scrolling to the bottom of the workout info block brings the section that follows it
            // to the top.
            scrollView.smoothScrollTo(0, workoutInfoLayout.getBottom());
        }

        refreshWeightChart();

    }

    /**
     * Called by WeightChartFragment. It updates the weight text, notifies the host activity, and
     * refreshes the BMI child if one exists.
     */
    @Override
    public void onDataChanged() {
        refreshWeightText();
        if (activity instanceof DataChangeListener) {
            ((DataChangeListener) activity).onDataChanged();
        }

        Fragment bmiFragment = getChildFragmentManager().findFragmentByTag("BMIFragment");
        if (bmiFragment != null) {
            ((BMIFragment) bmiFragment).refresh();
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored early so that helpers using activity have a context; onCreateView sets it again
        // from getActivity.
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        TraceLogger.getInstance().log("ResultCalendarFragment.onCreateView start");
        activity = getActivity();
        // Inflated with no parent, so the layout params come from whichever container adds the
        // returned view.
        rootView = inflater.inflate(R.layout.fragment_calendar_new, null);
        bindViews(rootView);

        initSelectedDate();
        initViews();

        // A chart child that survives recreation is found by tag and reused rather than
        // duplicated. Either way its listener is pointed at this instance again.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("WeightChartFragment");
        if (fragment == null) {
            fragment = WeightChartFragment.newInstance();
        }
        ((WeightChartFragment) fragment).setListener(this);
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.weight_chart, fragment, "WeightChartFragment")
                .commitAllowingStateLoss();


        // The BMI child gets the same reuse-by-tag handling and listener rebinding as the weight
        // chart.
        Fragment bmiFragment = getChildFragmentManager().findFragmentByTag("BMIFragment");
        if (bmiFragment == null) {
            bmiFragment = BMIFragment.newInstance();
        }
        ((BMIFragment) bmiFragment).setListener(this);
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.bmi_layout, bmiFragment, "BMIFragment")
                .commitAllowingStateLoss();
        TraceLogger.getInstance().log("ResultCalendarFragment.onCreateView end");
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (calendarGrid != null) {
            calendarGrid.removeAllViews();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Drops any pending grid message and the delayed refresh, so neither touches views after
        // they are destroyed.
        handler.removeCallbacksAndMessages(null);
        if (adLoader != null) {
            adLoader.destroy();
        }
        // Detaches this fragment from the chart so that chart callbacks no longer reach a
        // destroyed view.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("WeightChartFragment");
        if (fragment != null && fragment.isAdded()) {
            ((WeightChartFragment) fragment).setListener((WeightChartFragment.DataChangeListener) null);
        }

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The ad loader's pause and resume follow the fragment's lifecycle. The loader is null
        // until loadAd has created one.
        if (adLoader != null) {
            adLoader.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (adLoader != null) {
            adLoader.resume();
        }
        super.onResume();

    }

    /**
     * Implemented by a host activity that wants to know which date was picked in the date dialog.
     */
    public interface DateSelectListener {

        void onDateSelected(long time);

    }

    /**
     * Supplies the ad's views from an inflated layout that stays hidden until onAdLoaded. The
     * getters look the parts up in that layout each time they are called.
     */
    class NativeAdCallback extends BaseNativeAdCallback {
        View adView = null;

        public NativeAdCallback() {
            adView = LayoutInflater.from(activity).inflate(R.layout.calendar_native_ad_layout, null);
            adView.setVisibility(View.GONE);
        }

        @Override
        public boolean canRefreshAd(boolean fastRefresh) {
            // Returning false means the loader gets no refresh permission from this callback,
            // whatever fastRefresh is.
            return false;
        }

        @Override
        public View getAdRootView() {
            return adView;
        }

        @Override
        public ImageView getCoverImage() {
            return (ImageView) adView.findViewById(R.id.cover_image);
        }

        @Override
        public ImageView getIconImage() {
            return (ImageView) adView.findViewById(R.id.icon_image);
        }

        @Override
        public TextView getTitleView() {
            return (TextView) adView.findViewById(R.id.title);
        }

        @Override
        public TextView getBodyView() {
            return (TextView) adView.findViewById(R.id.body);
        }

        @Override
        public TextView getActionButton() {
            return (TextView) adView.findViewById(R.id.btn_action);
        }

        @Override
        public View getFanLayout() {
            return adView.findViewById(R.id.fan_native_layout);
        }

        @Override
        public View getAdmobLayout() {
            return adView.findViewById(R.id.admob_native_layout);
        }

        @Override
        public void onAdLoaded(byte adType) {
            adView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAdClick(byte adType) {
            // Logs the click with the ad type as text and fixed category labels.
            EventLogger.log(activity, adType + "", "Native", "click", "日历页面");
        }

        /**
         * Sizes the cover to the full screen width while keeping the creative's aspect ratio. For
         * example, 1200x628 gives a ratio of 1.91, so on a 1080 px screen the height is 565.
         */
        @Override
        public void resizeAdCover(int width, int height) {
            float ratio = (float) width / height;
            try {
                int w = activity.getResources().getDisplayMetrics().widthPixels;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, (int) (w / ratio));
                ImageView coverImage = getCoverImage();
                coverImage.setLayoutParams(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public View getAdChoiceView() {
            return adView.findViewById(R.id.adchoice);
        }
    }

    /**
     * Gives the loader its ad ids from AppConfig and decides whether ads may show, based on
     * preferences and the device.
     */
    class AdConfig extends BaseAdConfig {

        public AdConfig(Context context) {
            super(context);
        }

        @Override
        public String getPrimaryAdId() {
            return AppConfig.PRIMARY_AD_ID;
        }

        @Override
        public String getFallbackAdId(Context context) {
            return AppConfig.getFallbackAdId(context);
        }

        @Override
        public com.google.android.gms.ads.c.a_2 getAdRequestOptions(Context context) {
            com.google.android.gms.ads.c.a_2 options = new com.google.android.gms.ads.c.a_2();
            // The option is set on the request only when PrefsHelper.isAdOptionEnabled returns
            // true; otherwise default options are sent.
            if (PrefsHelper.isAdOptionEnabled(context)) {
                options.a(true);
            }
            return options;
        }

        @Override
        public String getSecondaryAdId() {
            return AppConfig.SECONDARY_AD_ID;
        }

        @Override
        public String getTertiaryAdId() {
            return AppConfig.TERTIARY_AD_ID;
        }

        @Override
        public String getQuaternaryAdId() {
            return AppConfig.QUATERNARY_AD_ID;
        }

        @Override
        public String getInterstitialAdId() {
            return AppConfig.INTERSTITIAL_AD_ID;
        }

        @Override
        public String getBannerAdId() {
            return AppConfig.BANNER_AD_ID;
        }

        @Override
        public String getNativeAdId() {
            return AppConfig.NATIVE_AD_ID;
        }

        @Override
        public AdSize getAdSize() {
            // The width is in dp and the height is the larger of the width and 250. A 1080 px
            // screen at density 3 gives 360x360, and 240 dp gives 240x250.
            int width = (int) (activity.getResources().getDisplayMetrics().widthPixels / activity.getResources().getDisplayMetrics().density);
            int height = width >= 250 ? width : 250;
            return new AdSize(width, height);
        }

        @Override
        public boolean shouldShowAd() {
            return true;
        }

        @Override
        public boolean isAdAllowed() {
            // All five conditions must hold: ads not removed, API level 11 or higher, ad mode
            // other than 2, AppConfig allows ads, and the ad switch is on.
            int result = PromoteConfig.getAdMode(activity);
            boolean ad_used = PrefsHelper.getBoolean(activity, "remove_ads", false);
            return !ad_used
                    && Build.VERSION.SDK_INT >= 11
                    && result != 2
                    && AppConfig.canShowAds(activity)
                    && PrefsHelper.isAdSwitchOn(activity);
        }

        @Override
        public boolean shouldPreloadAd() {
            // Always returns false, whatever isPreloadEnabled reports.
            if (AppConfig.isPreloadEnabled(getActivity())) {
            }
            return false;
        }

        @Override
        public boolean isAutoRefreshEnabled() {
            return super.isAutoRefreshEnabled();
        }

        @Override
        public boolean isNativeAdEnabled() {
            return true;
        }

        @Override
        public boolean isCacheEnabled() {
            return super.isCacheEnabled();
        }

        @Override
        public int getAdLayoutType() {
            return -1;
        }

        /**
         * No reload on resume; onResume only resumes the existing loader.
         */
        @Override
        public boolean shouldReloadOnResume() {
            return false;
        }

    }

}
