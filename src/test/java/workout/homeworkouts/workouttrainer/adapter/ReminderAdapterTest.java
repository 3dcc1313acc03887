package workout.homeworkouts.workouttrainer.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.model.AlarmSetting;

@RunWith(RobolectricTestRunner.class)
public class ReminderAdapterTest {

    private static AlarmSetting reminder(int hour, int minute, int... days) {
        AlarmSetting setting = new AlarmSetting();
        setting.hour = hour;
        setting.minute = minute;
        setting.selected = true;
        for (int day : days) {
            setting.repeat[day] = true;
        }
        return setting;
    }

    @Test
    public void rowShowsPaddedTimeAndRepeatDaysAndANewReminderIsStoredInTimeOrder() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArrayList<AlarmSetting> reminders = new ArrayList<>();
        reminders.add(reminder(20, 30, 1, 3));
        ReminderAdapter adapter = new ReminderAdapter(activity, reminders);
        ListView list = new ListView(activity);
        list.setAdapter(adapter);

        View row = adapter.getView(0, null, new FrameLayout(activity));
        assertEquals("20:30", ((TextView) row.findViewById(R.id.select_time)).getText().toString());
        assertEquals("Mon, Wed", ((TextView) row.findViewById(R.id.select_day)).getText().toString());

        // The user picks 7:05 for a new reminder, ticks Friday in the repeat dialog and presses OK.
        adapter.showRepeatDialog(reminder(7, 5, 0), true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(5), 5, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        JSONArray stored = new JSONArray(Prefs.getStringPref(activity, "reminders", "[]"));
        assertEquals(2, stored.length());
        assertEquals(7, new AlarmSetting(stored.getJSONObject(0)).hour);
        assertTrue(new AlarmSetting(stored.getJSONObject(0)).repeat[5]);
        assertTrue(Prefs.getBoolPref(activity, "has_set_reminder_manually", false));
        assertEquals("07:05", ((TextView) adapter.getView(0, null, list).findViewById(R.id.select_time)).getText().toString());
    }
}
