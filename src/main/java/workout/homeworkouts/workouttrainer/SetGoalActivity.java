/*
 * Shows the two goal settings and lets the user change each one through a picker dialog. The
 * pickers work with 0-based positions while the preferences hold 1-based values, so opening a
 * picker subtracts one and a selection adds one back. After a selection, onGoalChanged writes the
 * goal count, sets the result to goalResultCode and refreshes both labels from the preferences.
 */
package workout.homeworkouts.workouttrainer;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.text.DateFormatSymbols;

import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.dialog.GoalDayPicker;
import workout.homeworkouts.workouttrainer.dialog.WeekStartDayPicker;

/**
 * Sets the weekly goal: how many days a week ("exercise_goal", 1-7) and the first day of the week
 * (a Calendar day-of-week constant). Each choice is stored at once and the result tells the home
 * list to rebuild its goal card.
 */
public class SetGoalActivity extends ToolbarActivity {

    /**
     * Passed to setResult after any change, so the caller can tell from the result code that the
     * goal card must be rebuilt.
     */
    public static final int goalResultCode = 11;

    /**
     * Labels for the days picker; the label at index i stands for i + 1 days.
     */
    private static final String[] GOAL_DAYS = {"1", "2", "3", "4", "5", "6", "7"};

    private TextView goalDaysText;
    private TextView firstDayText;
    private String[] weekDays;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Index 0 is Sunday, as Calendar.SUNDAY is 1.
        String[] names = new DateFormatSymbols().getWeekdays();
        weekDays = new String[7];
        // getWeekdays leaves index 0 unused and puts the day names at 1-7, so copying from index 1
        // gives a 0-based array.
        System.arraycopy(names, 1, weekDays, 0, 7);
        goalDaysText = findViewById(R.id.tv_goal_days);
        firstDayText = findViewById(R.id.tv_first_day);
        findViewById(R.id.ly_goal_days).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preselects the stored count: the default goal of 4 opens with position 3
                // highlighted.
                new GoalDayPicker(SetGoalActivity.this, GOAL_DAYS, getGoalDays() - 1, new GoalDayPicker.OnDaySelectedListener() {
                    @Override
                    public void onDaySelected(int position) {
                        Prefs.putIntPref(SetGoalActivity.this, "exercise_goal", position + 1);
                        onGoalChanged();
                    }
                }).show(SetGoalActivity.this);
            }
        });
        findViewById(R.id.ly_first_day).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored start day of 1 (Calendar.SUNDAY) maps to position 0; the "MMM dd"
                // pattern is handed to the picker as it is.
                new WeekStartDayPicker(SetGoalActivity.this, weekDays, Prefs.getGoalStartDay(SetGoalActivity.this) - 1, "MMM dd", new WeekStartDayPicker.OnWeekStartSelectedListener() {
                    @Override
                    public void onWeekStartSelected(int position) {
                        Prefs.setGoalStartDay(SetGoalActivity.this, position + 1);
                        onGoalChanged();
                    }
                }).show(SetGoalActivity.this);
            }
        });
        showGoal();
    }

    private int getGoalDays() {
        // Four days a week when no goal has been stored.
        return Prefs.getIntPref(this, "exercise_goal", 4);
    }

    private void onGoalChanged() {
        // A stored goal day count is what makes the home list show the goal card.
        Prefs.putIntPref(this, "exercise_goal", getGoalDays());
        setResult(goalResultCode);
        showGoal();
    }

    private void showGoal() {
        goalDaysText.setText(String.valueOf(getGoalDays()));
        // Expects a stored start day of 1-7; any other value would index outside weekDays.
        firstDayText.setText(weekDays[Prefs.getGoalStartDay(this) - 1]);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getActivityName() {
        return "SetGoalActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_goal;
    }

    @Override
    protected void setupActionBar() {
        getSupportActionBar().setTitle(getString(R.string.set_goal));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
