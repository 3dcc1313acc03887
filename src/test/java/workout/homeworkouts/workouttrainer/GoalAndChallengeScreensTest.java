/*
 * Robolectric tests of the 21-day challenge board, the unit screen and the weekly goal screen.
 * startFrom and startFromInstruction read the intent a screen queued and check its target class;
 * startFrom then builds that screen. collect gathers every view with a given id in a laid-out
 * tree. pick opens a row's number-wheel dialog, reports a value change and confirms it. The tests
 * check both what the screens show and what they store in preferences.
 */
package workout.homeworkouts.workouttrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import workout.homeworkouts.workouttrainer.adapter2.WeekProgressViewHolder;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.database.TwentyOneDayChallenge;
import workout.homeworkouts.workouttrainer.utils.WeekHelper;

@RunWith(RobolectricTestRunner.class)
public class GoalAndChallengeScreensTest {

    /** Starts the screen with the intent its own start path sends from the given caller. */
    private static <T extends Activity> T startFrom(Activity caller, Class<T> screen) {
        // getNextStartedActivity removes and returns the next queued start, so a start method
        // called on the caller just before is the one seen here.
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void collect(View view, int id, List<View> out) {
        // A match is added before its children are visited, so out is in depth-first order. A
        // matching view that is also a group still has its children searched.
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, out);
            }
        }
    }

    @Test
    public void challengeBoardShowsFinishedAndCurrentDaysAndStartsTheTappedDay() {
        TwentyOneDayChallenge.setCurrentDayIndex(RuntimeEnvironment.getApplication(), 8);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // start only queues the board's intent on a plain host activity; startFrom checks the
        // intent and builds the board from it.
        TwentyOneDaysChallengeActivity.start(home);
        TwentyOneDaysChallengeActivity board = startFrom(home, TwentyOneDaysChallengeActivity.class);

        RecyclerView list = board.findViewById(R.id.recycler_view);
        // The list is laid out 4000 px tall so all three week rows exist and collect reaches every
        // day cell.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> finished = new ArrayList<>();
        List<View> open = new ArrayList<>();
        collect(list, R.id.day_finished_image, finished);
        collect(list, R.id.day_unfinished_text, open);
        // 3 weeks of 7 days: days 0-7 done, 13 still to do.
        assertEquals(8, finished.size());
        assertEquals(13, open.size());
        WeekProgressViewHolder secondWeek = (WeekProgressViewHolder) list.findViewHolderForAdapterPosition(1);
        // Adapter position 1 is the week starting at day 7. Current day 8 falls second in it,
        // giving "2/7", while the third week hides its progress text.
        assertEquals("2/7", secondWeek.weekProgressText.getText().toString());
        assertEquals(View.GONE, ((WeekProgressViewHolder) list.findViewHolderForAdapterPosition(2)).weekProgressText.getVisibility());
        // 21 days minus the 8 finished leaves 13.
        assertEquals("13 days left", ((TextView) board.findViewById(R.id.tv_progress)).getText().toString());

        // Tapping day 10 (a later day) selects it and opens its workout.
        View day10 = null;
        for (View v : open) {
            // Each open day view carries its day index as an Integer tag, which is how day 10 is
            // found.
            if (Integer.valueOf(10).equals(v.getTag())) {
                day10 = v;
            }
        }
        day10.performClick();
        // Tapping a later day changes only the selected day. The current day stays 8, as the start
        // button below shows.
        assertEquals(10, TwentyOneDayChallenge.getSelectedDayIndex(board));
        startFromInstruction(board);

        // The start button picks today's day again.
        TwentyOneDaysChallengeActivity again = Robolectric.buildActivity(TwentyOneDaysChallengeActivity.class).setup().get();
        again.findViewById(R.id.btn_start).performClick();
        assertEquals(8, TwentyOneDayChallenge.getSelectedDayIndex(again));
        startFromInstruction(again);
    }

    @Test
    public void lastWeekHolderReboundToAnEarlierWeekShowsItsLine() {
        TwentyOneDaysChallengeActivity board = Robolectric.buildActivity(TwentyOneDaysChallengeActivity.class).setup().get();
        RecyclerView list = board.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The holder at position 2 is the last week, whose line is invisible. Rebinding that same
        // holder to position 0 must make the line visible again, so a reused holder does not keep
        // the last week's state.
        WeekProgressViewHolder holder = (WeekProgressViewHolder) list.findViewHolderForAdapterPosition(2);
        assertEquals(View.INVISIBLE, holder.weekProgressLine.getVisibility());
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.weekProgressLine.getVisibility());
    }

    private static void startFromInstruction(Activity board) {
        // Only the target class is checked; the instruction screen itself is not built.
        Intent next = shadowOf(board).getNextStartedActivity();
        assertEquals(InstructionActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Clicks the row, takes the latest dialog, and calls the wheel's change listener directly with
     * the current value as old and position as new, since NumberPicker.setValue does not notify
     * the listener. Idling the main looper afterwards runs work posted by the positive button. In
     * the goal test, position 2 stores 3 days and position 1 on the first-day wheel stores Monday.
     */
    private static AlertDialog pick(SetGoalActivity screen, int rowId, int position) {
        screen.findViewById(rowId).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker wheel = dialog.findViewById(R.id.wheelview_single);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, wheel.getValue(), position);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void unitScreenStoresKilogramsAndInches() {
        UnitActivity screen = Robolectric.buildActivity(UnitActivity.class).setup().get();
        assertEquals("lbs", ((TextView) screen.findViewById(R.id.tv_weight_unit)).getText().toString());
        screen.findViewById(R.id.ly_weight_unit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // performItemClick(1) picks the second list entry, which stores weight unit 1 and shows
        // "kg".
        shadowOf(dialog.getListView()).performItemClick(1);
        assertEquals(1, Prefs.getWeightUnit(screen));
        assertEquals("kg", ((TextView) screen.findViewById(R.id.tv_weight_unit)).getText().toString());

        screen.findViewById(R.id.ly_height_unit).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog.getListView()).performItemClick(1);
        // Inches are stored as unit 3.
        assertEquals(3, Prefs.getHeightUnit(screen));
        assertEquals("in", ((TextView) screen.findViewById(R.id.tv_height_unit)).getText().toString());
    }

    @Test
    public void homeGoalButtonStoresTheWeeklyGoalShowsItsCardAndOpensTheChallenge() {
        MainActivity main = AppStartTest.startApp();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Before any goal is set, row 0 of the home list is view type 8, the card that holds
        // btn_add_goal.
        assertEquals(8, list.getAdapter().getItemViewType(0));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_add_goal).performClick();
        // The goal screen is started for a result, so its intent is read from the for-result
        // queue. receiveResult later plays the result code back to MainActivity with no data
        // intent.
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SetGoalActivity.class.getName(), forResult.intent.getComponent().getClassName());

        SetGoalActivity screen = Robolectric.buildActivity(SetGoalActivity.class, forResult.intent).setup().get();
        assertFalse(WeekHelper.isGoalConfigured(screen));
        // The goal screen shows 4 days before anything is picked, and isGoalConfigured turns true
        // only after a pick is confirmed.
        assertEquals("4", ((TextView) screen.findViewById(R.id.tv_goal_days)).getText().toString());
        pick(screen, R.id.ly_goal_days, 2);
        assertEquals(3, Prefs.getIntPref(screen, "exercise_goal", -1));
        assertEquals("3", ((TextView) screen.findViewById(R.id.tv_goal_days)).getText().toString());
        assertTrue(WeekHelper.isGoalConfigured(screen));
        pick(screen, R.id.ly_first_day, 1);
        assertEquals(Calendar.MONDAY, Prefs.getGoalStartDay(screen));
        assertEquals("Monday", ((TextView) screen.findViewById(R.id.tv_first_day)).getText().toString());
        // finish() makes the result code the screen set readable from its shadow. That code is
        // then delivered to MainActivity, and idling the looper lets the home list update.
        screen.finish();
        assertEquals(SetGoalActivity.goalResultCode, shadowOf(screen).getResultCode());
        shadowOf(main).receiveResult(forResult.intent, shadowOf(screen).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        // The home list now shows the week goal card (type 9) with 3 days.
        assertEquals(9, list.getAdapter().getItemViewType(0));

        // With the goal card at position 0, position 1 holds the card whose start button opens the
        // challenge board.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.button_start).performClick();
        assertEquals(TwentyOneDaysChallengeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
