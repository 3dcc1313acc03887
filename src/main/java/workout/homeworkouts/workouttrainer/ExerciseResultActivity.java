/*
 * Workout result screen: onCreate places a header fragment and a result fragment, logs the
 * completed type and task, and clears the cached workout and the warm-up and stretch flags. The
 * result fragment reports user actions back through the ResultListener callbacks, which save and
 * exit, open reminder settings or the next workout, prompt for missing body data, or share. Back
 * and the home button both save the result and move to LWHistoryActivity, closing this screen.
 */
package workout.homeworkouts.workouttrainer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.eventbus.EventBus;

import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.database.WorkoutSessionCache;
import workout.homeworkouts.workouttrainer.holder.ValueHolder;
import workout.homeworkouts.workouttrainer.fragment.ResultFragment;
import workout.homeworkouts.workouttrainer.fragment.ResultHeaderFragment;
import workout.homeworkouts.workouttrainer.setting.SettingReminderActivity;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;
import workout.homeworkouts.workouttrainer.utils.ShareHelper;

public class ExerciseResultActivity extends ToolbarActivity implements app.result.ResultFragment.ResultListener {
    protected ResultHeaderFragment headerFragment;
    protected ResultFragment resultFragment;
    /**
     * Static, so one Handler is shared by every instance; it posts to the Looper of the thread
     * that first loaded this class.
     */
    private static Handler handler = new Handler();
    private View contentView = null;
    private ImageView imageView = null;
    private ImageView secondImageView = null;
    private FrameLayout funnyAdLayout;

    private void openReminderSetting() {
        Intent intent = new Intent(this, SettingReminderActivity.class);
        intent.putExtra("id", 2049);
        intent.putExtra("from_notification", false);
        startActivity(intent);
    }

    /**
     * Clears the warm-up and stretch flags before launching ExerciseActivity with the saved
     * current_type (default 0), and finishes so back does not return to this result.
     */
    public void startNextWorkout() {
        Prefs.putBoolPref(this, "do_warm_up", false);
        CrashReporter.getInstance().logMessage("ExerciseResultActivity DO_WARM_UP set to false");
        Prefs.putBoolPref(this, "do_stretch", false);
        Intent intent = new Intent(this, ExerciseActivity.class);
        int cacheType = Prefs.getIntPref(this, "current_type", 0);
        intent.putExtra("type", cacheType);
        startActivity(intent);
        finish();
    }


    @Override
    public void onSaveAndExit() {
        resultFragment.saveAndShowHistory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for request code 3 are forwarded over EventBus as a ValueHolder of 0 for
        // RESULT_OK and 1 for anything else, including cancel; other codes only reach super.
        if (requestCode == 3) {
            try {
                if (resultCode == RESULT_OK) {
                    EventBus.getDefault().post(new ValueHolder(0));
                } else {
                    EventBus.getDefault().post(new ValueHolder(1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        funnyAdLayout = (FrameLayout) findViewById(R.id.ly_funny_ad);
        headerFragment = ResultHeaderFragment.newInstance();
        resultFragment = ResultFragment.newInstance();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.ly_header, headerFragment, "BaseResultHeaderFragment");
        beginTransaction.replace(R.id.ly_cal, resultFragment, "ResultFragment");
        beginTransaction.commit();
        // Posting only when there is no saved state keeps a recreated activity, such as after
        // rotation, from running the ad step again.
        if (savedInstanceState == null) {
            handler.post(new ExerciseResultAdRunnable(this));
        }
        int currentTask = Prefs.getCacheInt(this, "current_task", 0);
        // The event value joins the current type and task with a dash, so type 2 with task 5 logs
        // as "2-5".
        AnalyticsUtils.logEvent(this, "运动完成", Prefs.getCurrentType(this) + "-" + currentTask);
        WorkoutSessionCache.clearCachedWorkout(this);
        Prefs.putBoolPref(this, "do_warm_up", false);
        Prefs.putBoolPref(this, "do_stretch", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        exitToHistory();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        exitToHistory();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSetReminder() {
        // Only type 21 opens reminder settings; every other type starts the next workout instead.
        if (Prefs.isCurrentType21(this)) {
            openReminderSetting();
            return;
        }
        startNextWorkout();
    }

    @Override
    public void onCalorieHintClick() {
        float height = Prefs.getLastInputHeight(this);
        long birthDate = Prefs.getLongPref(this, "user_birth_date", 0L);
        float weight = Prefs.getLastInputWeight(this);
        int gender = Prefs.getIntPref(this, "user_gender", -1);
        // Height and weight are checked first: with weight 0 the weight input shows even if gender
        // is also missing, and the birth and gender input appears only once both measures are
        // positive. When all four are set, nothing happens.
        if (height <= 0.0f || weight <= 0.0f) {
            resultFragment.showWeightInput();
        } else if (birthDate <= 0 || gender == -1) {
            resultFragment.showBirthAndGenderInput();
        }
    }

    @Override
    public void onShare() {
        ShareHelper.getInstance().share(this, R.string.resultpage_share);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exercise_result;
    }

    @Override
    protected void setupActionBar() {
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    protected void exitToHistory() {
        if (resultFragment != null) {
            resultFragment.saveResult();
        }
        // Resets the current_status cache value to 0 after saving, then replaces this screen with
        // the history screen.
        Prefs.putCacheInt(this, "current_status", 0);
        startActivity(new Intent(this, LWHistoryActivity.class));
        finish();
    }
}
