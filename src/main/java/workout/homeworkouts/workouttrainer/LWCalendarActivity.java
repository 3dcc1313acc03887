/*
 * Hosts a ReportFragment in R.id.container under the report title and routes Back and Up toward
 * MainActivity. On re-creation, the fragment already restored under the ReportFragment tag is
 * reused instead of building a new one. The is-from-main extra decides whether MainActivity must
 * be started or the screen can simply finish.
 */
package workout.homeworkouts.workouttrainer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import workout.homeworkouts.workouttrainer.fragment.ReportFragment;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.FragmentUtils;

public class LWCalendarActivity extends ToolbarActivity
{
    /**
     * Intent extra key, written by start and read in onCreate.
     */
    private static String EXTRA_IS_FROM_MAIN_KEY = "EXTRA_IS_FROM_MAIN";
    private boolean isFromMain = false;

    public static void start(Activity activity, boolean isFromMain, boolean finish)
    {
        Intent intent = new Intent(activity, LWCalendarActivity.class);
        intent.putExtra(EXTRA_IS_FROM_MAIN_KEY, isFromMain);
        activity.startActivity(intent);
        // Passing finish true takes the caller off the back stack; for example, LWHistoryActivity
        // opens this screen with finish true.
        if(finish)
        {
            activity.finish();
        }
    }

    private void finishToMain()
    {
        // When not opened from main, MainActivity is started with FLAG_ACTIVITY_CLEAR_TOP, which
        // removes the activities above an existing MainActivity in the task. When opened from
        // main, finishing alone returns to it.
        if (!isFromMain) {
            Intent intent = new Intent(LWCalendarActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        isFromMain = getIntent().getBooleanExtra(EXTRA_IS_FROM_MAIN_KEY, false);
        FragmentManager manager = getSupportFragmentManager();

        final String REPORT = "ReportFragment";
        ReportFragment f;

        Fragment tmp = manager.findFragmentByTag(REPORT);

        // Reuse needs both a saved bundle and a fragment found by tag; on first creation a fresh
        // instance is made. Either way it is passed to replaceFragment under the same tag, so the
        // next re-creation can find it.
        if (bundle != null && tmp != null) {
            f = (ReportFragment) tmp;
        } else {
            f = ReportFragment.newInstance();
        }
        FragmentUtils.replaceFragment(manager, R.id.container, f, REPORT);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AnalyticsUtils.logEvent(this, "LWCalendarActivity", "点击返回-硬件返回");
            finishToMain();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AnalyticsUtils.logEvent(this, "LWCalendarActivity", "点击返回-左上角");
            finishToMain();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lw_activity_calendar;
    }

    @Override
    public void setupActionBar() {
        getSupportActionBar().setTitle(getString(R.string.report));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
