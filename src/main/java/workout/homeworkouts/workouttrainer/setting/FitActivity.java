/*
 * Shows the user's gender and birth year as a two-row settings list and lets each be changed.
 * loadItems fills the shared items list from preferences. onItemClick opens a single-choice dialog
 * or a date picker depending on the row tapped. GenderClickListener and BirthDateListener then
 * write the new preference, call loadItems again and notify the adapter. Each row stores its title
 * string resource id through setMaxPosition, and onItemClick compares that id to choose the
 * editor.
 */
package workout.homeworkouts.workouttrainer.setting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.ToolbarActivity;
import workout.homeworkouts.workouttrainer.adapter.UpperCaseSettingListAdapter;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.dialog.DatePickerFragment;
import workout.homeworkouts.workouttrainer.dialog.ThemedAlertDialogBuilder;
import workout.homeworkouts.workouttrainer.model.ExerciseProgress;

public class FitActivity extends ToolbarActivity implements AdapterView.OnItemClickListener {
    private ListView settingList;
    /**
     * Package-visible so the listener classes can call notifyDataSetChanged after a preference
     * changes.
     */
    UpperCaseSettingListAdapter adapter;

    /**
     * loadItems clears and refills this same object, so the reference passed to the adapter in
     * setupList is never replaced.
     */
    private ArrayList<ExerciseProgress> items = new ArrayList();

    private void findViews() {
        this.settingList = (ListView) findViewById(R.id.setting_list);
    }

    /**
     * Builds January 1, 1990 at 00:00:00.000 in the default time zone, using Calendar's year,
     * month, day, hour, minute, second and millisecond fields; this is the birth date used when
     * none has been saved.
     */
    private long getDefaultBirthDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(1, 1990);
        calendar.set(2, 0);
        calendar.set(5, 1);
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }

    final void loadItems() {
        this.items.clear();
        ExerciseProgress item = new ExerciseProgress();
        item.setCount(0);
        item.setMaxPosition(R.string.gender);
        item.setTitle(getString(R.string.gender));
        String subTitle;
        // A missing gender preference defaults to 1, shown as male; any other stored value,
        // including 0, shows female.
        if (Prefs.getIntPref(this, "user_gender", 1) == 1) {
            subTitle = getString(R.string.male);
        } else {
            subTitle = getString(R.string.female);
        }
        item.setSubtitle(subTitle);
        this.items.add(item);
        item = new ExerciseProgress();
        item.setCount(0);
        item.setMaxPosition(R.string.rp_year_of_birth);
        item.setTitle(getString(R.string.rp_year_of_birth));
        // Only the four-digit year is shown, formatted in the default time zone; with no saved
        // date this gives 1990.
        item.setSubtitle(new SimpleDateFormat("yyyy").format(new Date(Prefs.getLongPref(this, "user_birth_date", Long.valueOf(getDefaultBirthDate())))));
        this.items.add(item);
    }

    private void setupList() {
        this.adapter = new UpperCaseSettingListAdapter(this, this.items);
        this.settingList.setAdapter(this.adapter);
        this.settingList.setOnItemClickListener(this);
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViews must run before setupList uses settingList, and loadItems before setupList so
        // the adapter starts with both rows.
        findViews();
        loadItems();
        setupList();
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions at or past the end of items are ignored, so a tap that maps to no row does
        // nothing.
        if (position < this.items.size()) {
            int type = this.items.get(position).getMaxPosition();
            if (type == R.string.gender) {
                AlertDialog.Builder builder = new ThemedAlertDialogBuilder(this);
                // the choice index is stored as the gender value: 0 = female, 1 = male
                String[] chartList = new String[]{getString(R.string.female), getString(R.string.male)};
                // The stored value 1 checks male at index 1; any other value checks female at
                // index 0.
                int defaultItem = Prefs.getIntPref(this, "user_gender", 1) == 1 ? 1 : 0;
                builder.setSingleChoiceItems(chartList, defaultItem, new GenderClickListener(this));
                builder.create();
                builder.show();
            } else if (type == R.string.rp_year_of_birth) {
                // Any exception while building or showing the picker is only printed, and the
                // screen stays as it was.
                try {
                    DatePickerFragment pickerFragment = new DatePickerFragment();
                    pickerFragment.setTimeMillis(Prefs.getLongPref(this, "user_birth_date", Long.valueOf(getDefaultBirthDate())).longValue());
                    pickerFragment.setOnDateSetListener(new BirthDateListener(this));
                    pickerFragment.show(getSupportFragmentManager(), "DialogFragment");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The activity finishes and the event still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 16908332) {
            closeActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getActivityName() {
        return "个人信息设置界面";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_google_fit;
    }

    @Override
    protected void setupActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.setting_fit_health_data));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
