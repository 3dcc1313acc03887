/*
 * Runs the workout history screen and the report screen in Robolectric, driving their clicks,
 * dialogs and fragments and then checking the text and views they show. The saveWorkout helper
 * writes a ten-minute workout through WorkoutDao, and the report screen then reads it back as its
 * totals, its marked calendar days and its weekly rows. Several screens load data after a delay or
 * on a worker thread. The tests therefore idle the main looper for a set time, or poll it in short
 * sleeps, before they assert. The next helper turns the intent that the last activity started into
 * a running activity, which is how each test moves from one screen to the next.
 */
package workout.homeworkouts.workouttrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import workout.homeworkouts.workouttrainer.database.WeightDao;
import workout.homeworkouts.workouttrainer.database.WorkoutDao;
import workout.homeworkouts.workouttrainer.fragment.WeightChartFragment;
import workout.homeworkouts.workouttrainer.model.WeightRecord;
import workout.homeworkouts.workouttrainer.model.WorkoutHistory;
import workout.homeworkouts.workouttrainer.utils.DateUtils;
import workout.homeworkouts.workouttrainer.view.CalendarDayView;

@RunWith(RobolectricTestRunner.class)
public class HistoryAndReportScreensTest {

    /**
     * The test application context is passed to the DAO calls, so the records they write are the
     * ones the screens read.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** One ten-minute workout on the given day. */
    private void saveWorkout(long time) throws Exception {
        // The exercise and its session both run from the start time to 600,000 ms later, which is
        // ten minutes, with no pauses. That is why the report shows "10:00" and "10".
        JSONObject exercise = new JSONObject().put("id", 3).put("start", time).put("end", time + 600_000L)
                .put("pauses", new JSONArray());
        JSONObject session = new JSONObject().put("start", time).put("end", time + 600_000L).put("type", 0)
                .put("ids", new JSONArray().put(3)).put("exercises", new JSONArray().put(exercise));
        // saveWorkout returns a boolean. Asserting it makes a failed insert stop the test here,
        // rather than later as an unmarked calendar.
        assertTrue(WorkoutDao.saveWorkout(context, new WorkoutHistory(context, -1, 0, time, new JSONArray().put(session))));
    }

    /**
     * Walks the tree depth first and adds views in child order, so callers can rely on positions
     * such as inputs.get(0) being the first field on screen. A view that matches is not searched
     * further, so a match nested inside another match is never collected.
     */
    private static <V extends View> void collect(View view, Class<V> type, List<V> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each started activity can be
     * consumed only once. If nothing was started it returns null and this helper throws. The same
     * intent is passed to buildActivity so the new screen receives its extras.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void historyMonthGridMarksTheSelectedDayAfterADaylightSavingChange() {
        // The default zone is saved here and restored in the finally block, so the New York zone
        // does not leak into other tests in the same JVM.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            Activity report = Robolectric.buildActivity(Activity.class).setup().get();
            LWHistoryActivity.launch(report);
            LWHistoryActivity history = next(report, LWHistoryActivity.class);
            // Clocks go forward on 9 March 2025; the 20th is the selected day.
            Calendar day = Calendar.getInstance();
            // The time is set to 10:00 local, well away from midnight, so moving clocks forward
            // cannot push the timestamp onto the 19th or the 21st. Milliseconds are left at their
            // current value.
            day.set(2025, Calendar.MARCH, 20, 10, 0, 0);
            history.renderMonth(day.getTimeInMillis());

            List<CalendarDayView> days = new ArrayList<>();
            collect(history.findViewById(R.id.calendar_view), CalendarDayView.class, days);
            // Exactly one cell may be selected. If day arithmetic goes wrong across the change,
            // one day could be marked twice or a neighbouring day marked instead.
            int selected = 0;
            for (CalendarDayView view : days) {
                if (view.getData().selected) {
                    selected++;
                    assertEquals(20, view.getData().dayOfMonth);
                }
            }
            assertEquals(1, selected);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void historyMonthGridMarksTheWorkoutDaysAndListsTheWeek() throws Exception {
        // Only the day of month and the hour are changed, so the workout falls in the current
        // month, which is the month the history screen opens on.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 15);
        day.set(Calendar.HOUR_OF_DAY, 9);
        saveWorkout(day.getTimeInMillis());

        Activity report = Robolectric.buildActivity(Activity.class).setup().get();
        LWHistoryActivity.launch(report);
        LWHistoryActivity history = next(report, LWHistoryActivity.class);
        // The records load 300 ms after start; the week list comes from a worker thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ViewGroup weeks = history.findViewById(R.id.listview);
        for (int i = 0; i < 250 && weeks.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<CalendarDayView> days = new ArrayList<>();
        collect(history.findViewById(R.id.calendar_view), CalendarDayView.class, days);
        // Any month grid holds at least 28 day cells, so fewer means the grid was not built.
        assertTrue(days.size() >= 28);
        int marked = 0;
        for (CalendarDayView view : days) {
            if (view.getData().history != null) {
                marked++;
                // Only the saved day may carry a history record, and its date string must equal
                // DateUtils' formatting of that same timestamp.
                assertEquals(DateUtils.formatDate(day.getTimeInMillis()), view.getData().dateString);
            }
        }
        assertEquals(1, marked);
        assertEquals(1, weeks.getChildCount());
        assertEquals("1", ((TextView) weeks.getChildAt(0).findViewById(R.id.tv_workout_count)).getText().toString());
        assertEquals("10:00", ((TextView) weeks.getChildAt(0).findViewById(R.id.tv_total_time)).getText().toString());

        // The next month has no workout, so no day of it is marked.
        history.findViewById(R.id.calendar_next_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        days.clear();
        collect(history.findViewById(R.id.calendar_view), CalendarDayView.class, days);
        for (CalendarDayView view : days) {
            // Cells that still belong to the workout's month are skipped. After moving to the next
            // month, the grid may show some of them as leading days.
            if (view.getData().month != day.get(Calendar.MONTH)) {
                assertNull(view.getData().history);
            }
        }

        // Back goes to the report screen.
        history.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        // Back from history does not just close the screen; it starts the report activity.
        assertEquals(LWCalendarActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reportShowsTotalsAndBmiAndOpensTheHistory() throws Exception {
        // The workout is dated one hour before now so that it counts in the report's totals.
        saveWorkout(System.currentTimeMillis() - 3_600_000L);

        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        LWCalendarActivity.start(main, true, false);
        LWCalendarActivity calendar = next(main, LWCalendarActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        // One saved workout shows as "1". Its 600,000 ms show as "10", the total in minutes.
        assertEquals("1", ((TextView) calendar.findViewById(R.id.text_total_workouts)).getText().toString());
        assertEquals("10", ((TextView) calendar.findViewById(R.id.text_total_times)).getText().toString());
        // The user enters weight and height from the BMI card, in the default units (lb, in):
        // 154.32 lb = 70 kg over (70 in = 1.778 m) squared.
        calendar.findViewById(R.id.bmi_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> inputs = new ArrayList<>();
        // The first EditText found is the weight and the second is the height, following collect's
        // child order.
        collect(dialog.getWindow().getDecorView(), EditText.class, inputs);
        inputs.get(0).setText("154.32");
        inputs.get(1).setText("70");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The entered value is stored as given, in pounds.
        assertEquals(154.32, WeightDao.getLatestWeight(context), 0.01);
        assertEquals("22.14", ((TextView) calendar.findViewById(R.id.text_bmi)).getText().toString());
        // 70 in is 5 ft 10 in, so only the feet part is checked.
        assertTrue(((TextView) calendar.findViewById(R.id.text_height)).getText().toString().startsWith("5 ft"));
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.button_history).getVisibility());

        calendar.findViewById(R.id.button_history).performClick();
        assertEquals(LWHistoryActivity.class.getName(), shadowOf(calendar).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weightChartAddsTheEnteredWeight() {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        LWCalendarActivity.start(main, true, false);
        LWCalendarActivity calendar = next(main, LWCalendarActivity.class);
        // Gives the report's delayed loading time to run before the buttons are used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        calendar.findViewById(R.id.add_weight).performClick();
        // 600 ms lets the weight dialog appear before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> inputs = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), EditText.class, inputs);
        // pounds, the default unit
        inputs.get(0).setText("150");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(150.0, WeightDao.getLatestWeight(context), 0.01);
        // Polls for up to 5 s until the current-weight text reflects the new record, draining the
        // main looper on each pass.
        for (int i = 0; i < 250 && !((TextView) calendar.findViewById(R.id.current_weight_text)).getText().toString().startsWith("150"); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The weight is shown with two decimals and the " lbs" unit, so 150 becomes "150.00 lbs".
        assertEquals("150.00 lbs", ((TextView) calendar.findViewById(R.id.current_weight_text)).getText().toString());
    }

    @Test
    public void weightChartShowsTheYearOfAWeightSavedForLastYear() throws Exception {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        LWCalendarActivity.start(main, true, false);
        LWCalendarActivity calendar = next(main, LWCalendarActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        // The weight dialog hands the chart a 70 kg record dated a year ago.
        Calendar lastYear = Calendar.getInstance();
        // One year back at local midnight, so the record falls on that day of last year.
        lastYear.add(Calendar.YEAR, -1);
        lastYear.set(Calendar.HOUR_OF_DAY, 0);
        lastYear.set(Calendar.MINUTE, 0);
        lastYear.set(Calendar.SECOND, 0);
        lastYear.set(Calendar.MILLISECOND, 0);
        ((WeightChartFragment) calendar.getSupportFragmentManager().findFragmentByTag("ReportFragment")
                .getChildFragmentManager().findFragmentByTag("WeightChartFragment"))
                .onWeightSaved(new WeightRecord(0, 70, lastYear.getTimeInMillis()));
        TextView heaviest = calendar.findViewById(R.id.heaviest_weight_text);
        // "0.00" is the heaviest text before data arrives. After it changes, a further 200 ms wait
        // and idle let any later chart update finish.
        for (int i = 0; i < 250 && heaviest.getText().toString().startsWith("0.00"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        // The chart stays on last year, whose heaviest weight is the saved one (70 kg).
        assertEquals("154.32 lbs", heaviest.getText().toString());
    }
}
