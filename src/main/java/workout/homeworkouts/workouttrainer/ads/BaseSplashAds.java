/*
 * Splash activity base that decides when to move on to the next screen, optionally showing a
 * splash ad first. onCreate handles first-run flags, then either launches the next intent at once
 * or posts message 0 to a SplashHandler after a delay; the handler checks adHandled so the launch
 * runs at most once. Subclasses supply the layout, the next intent, whether ads are enabled, and a
 * hook told whether an ad is being shown.
 */
package workout.homeworkouts.workouttrainer.ads;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.database.WorkoutSessionCache;
import workout.homeworkouts.workouttrainer.utils.InstallUtils;

public abstract class BaseSplashAds extends AppCompatActivity {
    private Handler splashHandler = new SplashHandler(this);

    boolean adHandled = false;

    public abstract int getLayoutResId();

    public abstract Intent getNextIntent();

    public abstract boolean isAdEnabled();

    public abstract void onAdResult(boolean show);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Prefs.consumeNewUserFlag(this)) {
            if(InstallUtils.isFreshInstall(this)) {
                Prefs.putBoolPref(this,"reset_stretch_data_after_v15", false);
            }
            WorkoutSessionCache.getInstance(this).isNewUser = true;
        }

        if (!SplashAdManager.getInstance().isSplashEnabled(this)) {
            // Set before launching so a later handler message, if any, returns early.
            adHandled = true;
            launchNext();
            return;
        }

        try {
            // requestWindowFeature has to run before setContentView below, or Android throws;
            // exceptions and errors are only printed so the splash still shows.
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

        setContentView(getLayoutResId());

        if (isAdEnabled() && SplashAdManager.getInstance().isAdEnabled(this)) {
            // A ready ad waits a fixed 1000 ms; otherwise a load starts and the wait is the
            // manager's stop time.
            if (SplashAdManager.getInstance().isSplashReady(this)) {
                Log.e("splash ads", "check has ad");
                splashHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                Log.e("splash ads", "check no ad - load");
                SplashAdManager.getInstance().loadSplashAd(this);
                splashHandler.sendEmptyMessageDelayed(0, SplashAdManager.getInstance().getStopTime(this));
            }
        } else {
            splashHandler.sendEmptyMessageDelayed(0, SplashAdManager.getInstance().getStopTime(this));
        }
    }

    synchronized final void launchNext() {
        startActivity(getNextIntent());
        finish();
    }
}
