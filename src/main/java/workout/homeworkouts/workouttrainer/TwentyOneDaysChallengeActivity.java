package workout.homeworkouts.workouttrainer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import workout.homeworkouts.workouttrainer.adapter.ChallengeProgressAdapter;
import workout.homeworkouts.workouttrainer.database.TwentyOneDayChallenge;
import workout.homeworkouts.workouttrainer.model.Workout;

/**
 * The 21-day challenge board: three weeks of days in two rows each. A tapped day, or the start
 * button for the current day, becomes the selected day and its workout opens in
 * InstructionActivity.
 */
public class TwentyOneDaysChallengeActivity extends ToolbarActivity implements ChallengeProgressAdapter.OnDayClickListener {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, TwentyOneDaysChallengeActivity.class));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TextView progressText = findViewById(R.id.tv_progress);
        progressText.setText(getString(R.string.challenge_days_left, TwentyOneDayChallenge.getRemainingDays(this)));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ChallengeProgressAdapter(this, 3, 2, this));
        findViewById(R.id.btn_start).setOnClickListener(new TwentyOneDaysClickListener(this));
    }

    @Override
    public void onDayClicked(int day) {
        TwentyOneDayChallenge.setSelectedDayIndex(this, day);
        startInstruction();
    }

    /**
     * Opens the selected day's workout (id 21); InstructionActivity.start finishes this screen
     * and brings it back when the user leaves the instructions.
     */
    public void startInstruction() {
        InstructionActivity.start(this, Workout.loadWorkoutWithoutWarmUp(this, 21, true));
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
        return "TwentyOneDaysChallengeActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_twenty_one_days_challenge;
    }

    @Override
    protected void setupActionBar() {
        getSupportActionBar().setTitle(getString(R.string.challenge_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
