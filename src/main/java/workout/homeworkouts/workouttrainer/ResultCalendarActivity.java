/*
 * Hosts the result calendar fragment under the tag "ResultCalendarFragment" and keeps a toolbar
 * label showing a month and year. onCreate binds views, labels the current month, wires the label
 * to the fragment's date picker and the floating button to a fresh MainActivity task, then
 * installs the fragment. The fragment reports picks through onDateSelected, which relabels the
 * month. The back key and the toolbar up arrow both just finish.
 */
package workout.homeworkouts.workouttrainer;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.TimeZone;

import workout.homeworkouts.workouttrainer.common.DateUtils;
import workout.homeworkouts.workouttrainer.frag.ResultCalendarFragment;
import workout.homeworkouts.workouttrainer.utils.FragmentUtils;

/**
 * Show result calendar.
 */
public class ResultCalendarActivity extends ToolbarActivity implements ResultCalendarFragment.DateSelectListener {
    private int sourceActivity = 0;
    private TextView monthView;
    private FloatingActionButton homeButton;

    /**
     * Month and year are read in GMT, not the device zone; clearing the day and time fields does
     * not change either value. Calendar.MONTH is zero-based, so a time in the third month picks
     * index 2 of month_simple, and the array needs all twelve months in calendar order.
     */
    private void showMonth(long timeMs) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        calendar.setTimeInMillis(timeMs);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        String monthStr = getResources().getStringArray(R.array.month_simple)[calendar.get(Calendar.MONTH)];

        monthView.setText(monthStr + " " + calendar.get(Calendar.YEAR));
    }

    private void bindViews() {
        monthView = (TextView) findViewById(R.id.calendar_toolbar_month);
        homeButton = (FloatingActionButton) findViewById(R.id.fab_home);
    }

    private void setupListeners() {
        // Gives the label the current month before any date is picked.
        final long today = DateUtils.startOfDay(System.currentTimeMillis());
        showMonth(today);
        monthView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Looks the fragment up by tag on each tap and opens the picker only while it
                    // is visible; any exception is printed and ignored.
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("ResultCalendarFragment");
                    if (fragment != null && fragment.isVisible()) {
                        ResultCalendarFragment calendarFragment = (ResultCalendarFragment) fragment;
                        calendarFragment.showDatePicker();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ResultCalendarActivity.this, MainActivity.class);
                // Clearing the task makes MainActivity the root of a new task, and finish drops
                // this screen as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    private void setupPlaceholder() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_result_calendar;
    }

    @Override
    public void onDateSelected(long timeMs) {
        showMonth(timeMs);
    }

    @Override
    protected String getScreenName() {
        return "运动结束后的日历界面";
    }

    @Override
    protected void setupActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.main_calendar));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        setupPlaceholder();
        setupListeners();

        if (getIntent() != null) {
            sourceActivity = getIntent().getIntExtra("FromWhichActivity", 0);
        }
        Fragment resultCalendarFragment = getSupportFragmentManager().findFragmentByTag("ResultCalendarFragment");
        // A restored state reuses the fragment the manager already holds under the tag; otherwise
        // a new one is built with false. Either way it is put into the container under the same
        // tag that the label's click handler looks up.
        if (savedInstanceState == null || resultCalendarFragment == null) {
            resultCalendarFragment = ResultCalendarFragment.newInstance(false);
        } else {
            resultCalendarFragment = (ResultCalendarFragment) resultCalendarFragment;
        }
        FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.container, resultCalendarFragment, "ResultCalendarFragment");

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // The back key is consumed here and finishes the activity directly, bypassing super; all
        // other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up finishes this screen, but the item is still passed to super, whose result is
            // returned.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
