/*
 * Base activity for the app's screens: on creation it applies the saved language and notes the
 * class name, and it logs each lifecycle step to CrashReporter and each start to analytics under
 * getActivityName. It also owns an optional native banner loader. loadAds builds it once, for
 * screens whose layout has an ad_layout view, and onPause, onResume and onDestroy then pause,
 * resume and destroy it along with the activity. Subclasses can switch ads off through adsEnabled,
 * or override getActivityName to change the logged label.
 */
package workout.homeworkouts.workouttrainer;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.loader.AdRequests;
import workout.homeworkouts.workouttrainer.database.GlobalState;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.utils.AdConfig;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;
import workout.homeworkouts.workouttrainer.utils.LanguageUtils;
import lib.ads.base.core.NativeAdList;
import vendor.ad.core.nativead.loader.NativeAdLoader;

public class BaseActivity extends AppCompatActivity {
    /**
     * Created lazily by loadAds and set back to null in onDestroy; every lifecycle call checks for
     * null because screens without an ad container never create it.
     */
    protected NativeAdLoader adManager;
    protected LinearLayout adContainer;
    /**
     * Subclasses clear this to stop loadAds; ForumActivity clears it in onCreate and sets it again
     * once a page has loaded.
     */
    protected boolean adsEnabled = true;

    public long startTime = 0;
    public boolean resumed = true;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int orientation = newConfig.orientation;
        int hardKeyboardHidden = newConfig.hardKeyboardHidden;
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        // The saved language index defaults to -1 when the langage_index preference was never
        // written.
        int langIndex = Prefs.getIntPref(this, "langage_index", -1);
        LanguageUtils.applyLanguage(this, langIndex);
        try {
            GlobalState.getInstance().lastSpokenText = getClass().getSimpleName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        CrashReporter.getInstance().logMessage(getActivityName() + " onCreate");
    }

    @Override
    protected void onDestroy() {
        try {
            if (adManager != null) {
                adManager.destroy(this);
                adManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        CrashReporter.getInstance().logMessage(getActivityName() + " onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adManager != null) {
            adManager.pause();
        }
        CrashReporter.getInstance().logMessage(getActivityName() + " onPause");
    }

    @Override
    protected void onResume() {
        // MainActivity and ForumActivity are skipped here; the forum loads its ads itself after
        // its page finishes.
        if (!(this instanceof MainActivity) && !(this instanceof ForumActivity)) {
            loadAds();
        }
        if (adManager != null) {
            adManager.resume();
        }
        super.onResume();
        CrashReporter.getInstance().logMessage(getActivityName() + " onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            AnalyticsUtils.logEvent(this, getActivityName());
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    protected String getActivityName() {
        return getClass().getSimpleName();
    }

    public void loadAds() {
        if (!adsEnabled) {
            return;
        }
        adContainer = (LinearLayout) findViewById(R.id.ad_layout);
        if (adContainer == null) {
            return;
        }
        // The remove_ads preference overrides adsEnabled: with it set, no loader is built even
        // though ads are enabled.
        boolean disableAds = Prefs.getBoolPref(this, "remove_ads", false);
        if (disableAds) {
            return;
        }
        // The null check keeps repeated resumes from building a second loader; a new activity
        // instance starts without one.
        if (adManager == null) {
            NativeAdList requests = new NativeAdList(new BannerAdListener(this));
            requests.addAll(AdRequests.bannerAds(this, 0, R.layout.ad_native_banner_facebook, AdConfig.getBannerAdsConfig()));
            adManager = new NativeAdLoader(this, requests);
        }
    }
}
