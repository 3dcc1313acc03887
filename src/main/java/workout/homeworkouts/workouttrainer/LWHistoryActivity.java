/*
 * Shows a month calendar of workout history above a list of weekly sessions. setUp labels the
 * weekday header, sets selectedTime to now, posts a delayed load task, listens for the header's
 * layout and wires month navigation. It also loads the weekly list on a background thread, which
 * hands the list back through ShowListRunnable to setWorkouts. Month changes update selectedTime
 * and call reloadData, which reloads the four-month record window and signals mHandler. Back and
 * Up open LWCalendarActivity and finish this screen.
 */
package workout.homeworkouts.workouttrainer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import workout.homeworkouts.workouttrainer.database.DateUtils;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.database.WorkoutDao;
import workout.homeworkouts.workouttrainer.dialog.DatePickerFragment;
import workout.homeworkouts.workouttrainer.model.DayInfo;
import workout.homeworkouts.workouttrainer.model.DaySessions;
import workout.homeworkouts.workouttrainer.model.WorkoutHistory;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CalorieCalculator;
import workout.homeworkouts.workouttrainer.utils.LanguageUtils;
import workout.homeworkouts.workouttrainer.view.CalendarDayView;
import workout.homeworkouts.workouttrainer.view.LinearLayoutForListView;
import workout.homeworkouts.workouttrainer.widgets.adapters.BaseListAdapter;

public class LWHistoryActivity extends ToolbarActivity {

    /**
     * Records for the four-month window around selectedTime, keyed by the same date string that
     * DayInfo exposes. loadRecords fills the map and renderMonthWithRecords reads it.
     */
    private Map<String, WorkoutHistory> dayRecords;
    private LinearLayout calendarView;
    private TextView monthTitle;
    TextView firstDayLabel;
    private TextView secondDayLabel, thirdDayLabel, fourthDayLabel, fifthDayLabel, sixthDayLabel, seventhDayLabel;
    private ImageView prevButton, nextButton;
    /**
     * Package-private so the month listeners can move it. Every render and record load is centred
     * on this time.
     */
    long selectedTime;
    private final int offset = 0;
    public static final SimpleDateFormat monthFormat  = new SimpleDateFormat("yyyy/MM", Locale.ENGLISH);

    /**
     * Reassigned from the language preference on every formatDate call.
     */
    public static SimpleDateFormat dateFormat = null;
    private LinearLayoutForListView listView;
    private BaseListAdapter<DaySessions> adapter;
    private Handler mHandler = new LWHistoryHandler(this);

    private void openCalendar() {
        // Opens the report screen with finish true, so this activity leaves the back stack.
        LWCalendarActivity.start(this, false, true);
    }

    final void reloadData() {
        // Records are loaded on the calling thread before message 0 is queued, so the handler sees
        // the new map.
        this.loadRecords(this.selectedTime);
        this.mHandler.sendEmptyMessage(0);
    }

    String formatCalories(long time) {
        // Gives the day's calories for time, followed by the kcal unit.
        return CalorieCalculator.getDailyCalories(this, time) + " " + getString(R.string.rp_kcal);
    }

    final String formatDateRange(long start, long end) {
        return String.format("%s - %s", formatDate(start), formatDate(end));
    }

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, LWHistoryActivity.class));
        activity.finish();
    }

    void setWorkouts(List<DaySessions> list) {
        // A new adapter is built each time the list arrives. ShowListRunnable calls this on the
        // main thread.
        adapter = new HistoryWeekAdapter(this, this, list, R.layout.item_history_workout);
        listView.setAdapter(adapter);
    }

    /**
     * Hours appear only when non-zero. For example, 3,725,000 ms is 3725 s, which gives hours 1
     * and a remainder of 125 s, so 1:02:05; 65,000 ms gives 01:05. Locale.ENGLISH keeps the
     * two-digit minutes and seconds in ASCII digits.
     */
    final String formatDuration(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        StringBuilder stringBuilder = new StringBuilder();
        if (hours > 0) {
            stringBuilder.append(hours);
            stringBuilder.append(":");
            seconds %= 3600;
        }
        long minutes = seconds / 60;
        seconds %= 60;
        stringBuilder.append(String.format(Locale.ENGLISH, "%02d:%02d", Long.valueOf(minutes), Long.valueOf(seconds)));
        return stringBuilder.toString();
    }

    private String formatDate(long time) {
        // The language preference is read on every call, so a language change shows on the next
        // formatted date.
        dateFormat = LanguageUtils.getDateFormat(this, LanguageUtils.getLocale(this, Prefs.getIntPref(this, "langage_index", -1)));
        return dateFormat.format(Long.valueOf(time));
    }

    private static long addDays(long time, int days) {
        // Calendar.add rolls over month and year bounds, so offsets can reach into neighbouring
        // months.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    /**
     * The Calendar fields are used by number: 5 is day of month, 2 is month, 7 is day of week and
     * 1 is year. Moving to the 1st gives both the header title and the start of the grid.
     */
    final void renderMonth(long time) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(time);
        instance.set(5, 1);
        monthTitle.setText(monthFormat.format(instance.getTime()));
        final long timeInMillis = instance.getTimeInMillis();
        final int month = instance.get(2);
        // Sunday (day of week 1) gives offset 0, so the grid's weeks start on Sunday. For example,
        // a month whose 1st is a Wednesday gets 3 leading cells.
        int firstDayOffset = (instance.get(7) - 1) - 0;
        if (firstDayOffset < 0) {
            firstDayOffset = 7;
        }
        final int cellCount = firstDayOffset + DateUtils.getDaysInMonth(instance.get(1), instance.get(2));
        // Rounds up to whole weeks: a Wednesday start with 31 days gives 34 cells, which needs 5
        // rows.
        int rowCount = cellCount % 7 == 0 ? cellCount / 7 : (cellCount / 7) + 1;
        this.calendarView.removeAllViews();
        // Cells are square and as wide as the first weekday label, so they line up with the
        // header. Before layout this width is 0.
        int width = firstDayLabel.getWidth();
        for (int row = 0; row < rowCount; row++) {
            LinearLayout linearLayout = new LinearLayout(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -2);
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int column = 0; column < 7; column++) {
                long dayTime;
                int cellIndex = (row * 7) + column;
                if (cellIndex < firstDayOffset) {
                    // Leading cells show the previous month's last days; with offset 3, cell 0
                    // falls three days before the 1st.
                    dayTime = addDays(timeInMillis, -(firstDayOffset - cellIndex));
                } else {
                    // Later cells count forward from the 1st and run into the next month to fill
                    // the last row. Each CalendarDayView is given the grid's month.
                    dayTime = addDays(timeInMillis, cellIndex - firstDayOffset);
                }
                DayInfo dayInfo = new DayInfo(dayTime);
                // The 1st keeps time's time of day, so the cell for time's own date has the same
                // millisecond value and is the one marked selected.
                if (dayTime == time) {
                    dayInfo.selected = true;
                }

                CalendarDayView dayView = new CalendarDayView(this, width, width, month);
                dayView.setData(dayInfo);
                linearLayout.addView(dayView);
            }
            this.calendarView.addView(linearLayout);
        }
    }

    /**
     * Builds the same grid as renderMonth and also attaches the loaded record to each day that has
     * one.
     */
    final void renderMonthWithRecords(long time) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(time);
        instance.set(5, 1);
        monthTitle.setText(monthFormat.format(instance.getTime()));
        final long timeInMillis = instance.getTimeInMillis();
        final int month = instance.get(2);
        int firstDayOffset = (instance.get(7) - 1) - 0;
        if (firstDayOffset < 0) {
            firstDayOffset = 7;
        }
        final int cellCount = firstDayOffset + DateUtils.getDaysInMonth(instance.get(1), instance.get(2));
        int rowCount = cellCount % 7 == 0 ? cellCount / 7 : (cellCount / 7) + 1;
        this.calendarView.removeAllViews();
        int width = firstDayLabel.getWidth();
        for (int row = 0; row < rowCount; row++) {
            LinearLayout linearLayout = new LinearLayout(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -2);
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int column = 0; column < 7; column++) {
                long dayTime;
                int cellIndex = (row * 7) + column;
                if (cellIndex < firstDayOffset) {
                    dayTime = addDays(timeInMillis, -(firstDayOffset - cellIndex));
                } else {
                    dayTime = addDays(timeInMillis, cellIndex - firstDayOffset);
                }
                DayInfo dayInfo = new DayInfo(dayTime);
                if (dayTime == time) {
                    dayInfo.selected = true;
                }

                // dayRecords must be loaded before this runs. Its four-month window also covers
                // the neighbouring-month cells at the edges of the grid.
                if (dayRecords.containsKey(dayInfo.dateString)) {
                    dayInfo.history = dayRecords.get(dayInfo.dateString);
                }

                CalendarDayView dayView = new CalendarDayView(this, width, width, month);
                dayView.setData(dayInfo);
                linearLayout.addView(dayView);
            }
            this.calendarView.addView(linearLayout);
        }
    }

    private void loadRecords(long time) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(time);
        // Normalises to midnight on the 1st, using fields 11 to 14 for hour, minute, second and
        // millisecond. It then goes back two months for the start and forward four months from
        // there for the end; for example, a time in May gives 1 March to 1 July.
        instance.set(5, 1);
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        instance.add(2, -2);
        long timeInMillis = instance.getTimeInMillis();
        instance.add(2, 4);
        this.dayRecords = WorkoutDao.getWorkoutsByDateRange(this, timeInMillis, instance.getTimeInMillis());
    }

    public void setUp() {
        Prefs.putBoolPref(this, "has_see_history_page", true);
        // Index 0 heads the column that renderMonth fills with Sundays, and the array needs at
        // least seven entries.
        String[] stringArray = getResources().getStringArray(R.array.week_abbr);
        firstDayLabel.setText(stringArray[0]);
        secondDayLabel.setText(stringArray[1]);
        thirdDayLabel.setText(stringArray[2]);
        fourthDayLabel.setText(stringArray[3]);
        fifthDayLabel.setText(stringArray[4]);
        sixthDayLabel.setText(stringArray[5]);
        seventhDayLabel.setText(stringArray[6]);
        this.selectedTime = DateUtils.now();
        // The first load is delayed 300 ms on mHandler. A global layout listener is also attached
        // to the header because cell width comes from the first label.
        this.mHandler.postDelayed(new LWHistoryLoadTask(this), 300);
        this.firstDayLabel.getViewTreeObserver().addOnGlobalLayoutListener(new CalendarLayoutListener(this));
        this.monthTitle.setOnClickListener(new CurrentMonthClickListener(this));
        this.prevButton.setOnClickListener(new PreviousMonthClickListener(this));
        this.nextButton.setOnClickListener(new NextMonthListener(this));
        // Weekly records are read off the main thread, and LoadListRunnable posts them back for
        // setWorkouts.
        new Thread(new LoadListRunnable(this)).start();
    }

    public void showInfoDialog() {
        try {
            DatePickerFragment fragment = new DatePickerFragment();
            // The chosen date goes to HistoryTimeListener. Any exception from showing the dialog
            // is only printed.
            fragment.setOnDateSetListener(new HistoryTimeListener(this));
            fragment.show(getSupportFragmentManager(), "DialogFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        bindViews();
        this.setUp();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AnalyticsUtils.logEvent(this, "LWHistoryActivity", "点击返回-硬件返回");
            // Back is consumed and opens the calendar screen, which also finishes this one.
            openCalendar();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            AnalyticsUtils.logEvent(this, "LWHistoryActivity", "点击返回-左上角");
            openCalendar();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lw_activity_history;
    }

    @Override
    public void setupActionBar() {
        getSupportActionBar().setTitle(getResources().getString(R.string.history));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void bindViews() {
        this.calendarView = findViewById(R.id.calendar_view);
        this.monthTitle = findViewById(R.id.calendar_top_month);
        this.firstDayLabel = findViewById(R.id.first_of_week);
        this.secondDayLabel = findViewById(R.id.second_of_week);
        this.thirdDayLabel = findViewById(R.id.third_of_week);
        this.fourthDayLabel = findViewById(R.id.fourth_of_week);
        this.fifthDayLabel = findViewById(R.id.fifth_of_week);
        this.sixthDayLabel = findViewById(R.id.sixth_of_week);
        this.seventhDayLabel = findViewById(R.id.seventh_of_week);
        this.prevButton = findViewById(R.id.calendar_prev_img);
        this.nextButton = findViewById(R.id.calendar_next_img);
        this.listView = findViewById(R.id.listview);
    }
}
