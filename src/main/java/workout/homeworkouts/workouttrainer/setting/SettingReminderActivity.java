/*
 * Lists the user's exercise reminders and lets new ones be added. onCreate records whether it was
 * opened from a notification and binds views. loadReminders then parses the JSON array saved under
 * "reminders", sorts it and hands it to a ReminderAdapter, and the reminder notification is
 * cleared. Adding runs through AddReminderClickListener, showTimePicker and
 * ReminderTimeSetListener, which passes the reminder to the adapter's repeat dialog;
 * editingReminder and lastClickTime are the state those listeners share with this activity.
 */
package workout.homeworkouts.workouttrainer.setting;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

import workout.homeworkouts.workouttrainer.MainActivity;
import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.ToolbarActivity;
import workout.homeworkouts.workouttrainer.adapter.ReminderAdapter;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.model.AlarmSetting;
import workout.homeworkouts.workouttrainer.reminder.ReminderNotifier;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.ExerciseOrderComparator;
import workout.homeworkouts.workouttrainer.utils.TypefaceManager;

public class SettingReminderActivity extends ToolbarActivity {
    ReminderAdapter adapter;
    private FloatingActionButton addButton;
    AlarmSetting editingReminder;
    private View emptyView;
    private ArrayList<AlarmSetting> reminders = null;
    /**
     * Time in milliseconds of the last accepted time pick, read and written by
     * ReminderTimeSetListener.
     */
    long lastClickTime = 0;
    /**
     * Set from the "from_notification" extra; when true, leaving starts MainActivity before
     * finishing.
     */
    private boolean fromNotification = false;
    private ListView reminderList;

    private void loadReminders() {
        TypefaceManager.getInstance().isLatinLanguage(this);
        String saved = Prefs.getStringPref(this, "reminders", "");
        this.reminders = new ArrayList();
        // Only a saved string containing "[" is parsed; the empty default leaves the list empty.
        if (saved.contains("[")) {
            try {
                JSONArray jsonArray = new JSONArray(saved);
                for (int i = 0; i < jsonArray.length(); i++) {
                    this.reminders.add(new AlarmSetting(jsonArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Collections.sort(this.reminders, new ExerciseOrderComparator());
        this.adapter = new ReminderAdapter(this, this.reminders);
        // The footer is added before setAdapter, the order ListView requires on older Android
        // versions.
        this.reminderList.addFooterView(getLayoutInflater().inflate(R.layout.reminder_list_footer, null));
        this.reminderList.setAdapter(this.adapter);
        this.reminderList.setEmptyView(this.emptyView);
        this.addButton.setOnClickListener(new AddReminderClickListener(this));
    }

    final void showTimePicker(AlarmSetting reminder) {
        Calendar calendar = Calendar.getInstance();
        // The picker starts at the current local hour and minute in 24-hour mode, not at any time
        // already stored in the reminder.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new ReminderTimeSetListener(this, reminder), calendar.get(11), calendar.get(12), true);
        timePickerDialog.setOnCancelListener(new ReminderCancelListener(this));
        timePickerDialog.show();
    }

    private void bindViews() {
        this.addButton = (FloatingActionButton) findViewById(R.id.btn_add);
        this.reminderList = (ListView) findViewById(R.id.reminder_list);
        this.emptyView = findViewById(R.id.reminder_list_empty_view);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.fromNotification = getIntent().getBooleanExtra("from_notification", false);
        if (this.fromNotification) {
            AnalyticsUtils.logEvent(this, "checklist", "提醒-提醒点击数");
        }
        bindViews();
        loadReminders();
        // Every creation of this screen cancels the reminder notification, whether or not it was
        // opened from one.
        new ReminderNotifier(this).cancelReminderNotification();
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (this.fromNotification) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        if (this.fromNotification) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
        return true;
    }

    @Override
    protected String getActivityName() {
        return "运动提醒设置界面";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remind_time_setting;
    }

    @Override
    protected void setupActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.remind_time_setting));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

}
