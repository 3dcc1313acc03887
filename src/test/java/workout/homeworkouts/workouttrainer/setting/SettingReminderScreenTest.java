/*
 * Tests SettingReminderActivity against a reminders JSON array stored in Prefs. The screen must
 * show each row's padded time and repeat days. Adding a reminder through the time and repeat
 * dialogs must store it in time order and set the manual-reminder flag. Cancelling the repeat
 * dialog must leave the stored days unchanged.
 */
package workout.homeworkouts.workouttrainer.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.model.AlarmSetting;

@RunWith(RobolectricTestRunner.class)
public class SettingReminderScreenTest {

    /**
     * populateItems makes the ListView build its rows, so getChildAt returns a row view. Call this
     * before touching any row.
     */
    private static TextView text(ListView list, int row, int id) {
        shadowOf(list).populateItems();
        return list.getChildAt(row).findViewById(id);
    }

    /** Stores one reminder at 20:30 on Monday and Wednesday and opens the reminder screen. */
    private static SettingReminderActivity openWithMondayWednesdayReminderAt2030() {
        // The repeat array starts on Sunday: indexes 1 and 3 are shown as "Mon, Wed", and index 5
        // is Friday in the tests.
        Prefs.putStringPref(RuntimeEnvironment.getApplication(), "reminders",
                "[{\"hour\":20,\"minute\":30,\"isSelected\":true,\"repeat\":[false,true,false,true,false,false,false]}]");
        return Robolectric.buildActivity(SettingReminderActivity.class).setup().get();
    }

    @Test
    public void rowShowsPaddedTimeAndRepeatDaysAndAnAddedReminderIsStoredInTimeOrder() throws Exception {
        SettingReminderActivity screen = openWithMondayWednesdayReminderAt2030();
        ListView list = screen.findViewById(R.id.reminder_list);
        // Hour and minute are padded to two digits, so 7:05 shows as "07:05".
        assertEquals("20:30", text(list, 0, R.id.select_time).getText().toString());
        assertEquals("Mon, Wed", text(list, 0, R.id.select_day).getText().toString());

        // The user adds 7:05, ticks Friday in the repeat dialog and presses OK.
        screen.findViewById(R.id.btn_add).performClick();
        // The add button opens the time picker first. Confirming it opens the repeat dialog.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(7, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog repeat = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking the list item at position 5 ticks Friday in the repeat dialog.
        repeat.getListView().performItemClick(repeat.getListView().getChildAt(5), 5, 5);
        repeat.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        JSONArray stored = new JSONArray(Prefs.getStringPref(screen, "reminders", "[]"));
        assertEquals(2, stored.length());
        // 7:05 comes before 20:30, so the new reminder is stored at index 0 and the list is kept
        // in time order.
        assertEquals(7, new AlarmSetting(stored.getJSONObject(0)).hour);
        assertTrue(new AlarmSetting(stored.getJSONObject(0)).repeat[5]);
        // Adding a reminder through the screen sets has_set_reminder_manually.
        assertTrue(Prefs.getBoolPref(screen, "has_set_reminder_manually", false));
        assertEquals("07:05", text(list, 0, R.id.select_time).getText().toString());
    }

    @Test
    public void cancellingTheRepeatDialogKeepsTheDaysFromBefore() throws Exception {
        SettingReminderActivity screen = openWithMondayWednesdayReminderAt2030();
        ListView list = screen.findViewById(R.id.reminder_list);
        // This call builds the rows so that row 0 exists for the click below.
        text(list, 0, R.id.select_day);

        // The user ticks Friday and presses cancel, then opens the days again and presses OK.
        list.getChildAt(0).findViewById(R.id.repeat_layout).performClick();
        AlertDialog repeat = (AlertDialog) ShadowDialog.getLatestDialog();
        repeat.getListView().performItemClick(repeat.getListView().getChildAt(5), 5, 5);
        // Cancel discards the Friday tick.
        repeat.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        list.getChildAt(0).findViewById(R.id.repeat_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        AlarmSetting stored = new AlarmSetting(new JSONArray(Prefs.getStringPref(screen, "reminders", "[]")).getJSONObject(0));
        assertFalse(stored.repeat[5]);
        assertTrue(stored.repeat[1] && stored.repeat[3]);
    }
}
