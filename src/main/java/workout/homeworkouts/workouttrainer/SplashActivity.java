package workout.homeworkouts.workouttrainer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import workout.homeworkouts.workouttrainer.ads.BaseSplashAds;
import workout.homeworkouts.workouttrainer.database.Prefs;

/**
 * The launcher: starts the speech engine in the saved language, shows the splash (and its ad when
 * there is one), then opens the main screen.
 */
public class SplashActivity extends BaseSplashAds {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        new Handler().post(new LocaleInitRunnable(this));
        new SplashPreloadTask(this).execute();
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    public Intent getNextIntent() {
        return new Intent(this, MainActivity.class);
    }

    /**
     * No splash ad once ads were bought off.
     */
    @Override
    public boolean isAdEnabled() {
        return !Prefs.getBoolPref(this, "remove_ads", false);
    }

    @Override
    public void onAdResult(boolean show) {
        Log.e("splash ads", "ad shown: " + show);
    }
}
