/*
 * Application setup that sets up ad debugging and Crashlytics, installs CrashHandler for uncaught
 * exceptions, and hands the recipes library three ad request queues with an intent for
 * MainActivity. A Crashlytics start-up failure, whether Exception or Error, is printed and ignored
 * so the app still launches.
 */
package workout.homeworkouts.workouttrainer;

import android.app.Application;
import android.content.Intent;

import com.crashlytics.android.Crashlytics;
import com.zj.lib.recipes.RecipesConfig;

import lib.ads.base.core.NativeAdList;
import lib.ads.core.AdDebug;
import app.ads.loader.AdRequests;
import io.fabric.sdk.android.Fabric;
import workout.homeworkouts.workouttrainer.database.WorkoutSessionCache;
import workout.homeworkouts.workouttrainer.utils.AdConfig;
import workout.homeworkouts.workouttrainer.utils.CrashHandler;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

public abstract class BaseApp extends Application {
    public static WorkoutSessionCache appSettings;

    @Override
    public void onCreate() {
        super.onCreate();
        AdDebug.init(this);
        try {
            Fabric.with(getApplicationContext(), new Crashlytics());
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        // Replaces the process's default uncaught-exception handler as it stands after the
        // Crashlytics start above.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        // The card and day queues use the same card-ad config and differ only in the layout id, 0
        // versus recipes_layout_ad_day; the index queue uses the interstitial config instead.
        NativeAdList recipesCardQueue = new NativeAdList();
        recipesCardQueue.addAll(AdRequests.recipeNativeAds(this, 0, AdConfig.getCardAdsConfig()));
        NativeAdList recipesDayQueue = new NativeAdList();
        recipesDayQueue.addAll(AdRequests.recipeNativeAds(this, R.layout.recipes_layout_ad_day, AdConfig.getCardAdsConfig()));
        NativeAdList recipesIndexQueue = new NativeAdList();
        recipesIndexQueue.addAll(AdRequests.recipeIndexAds(this, AdConfig.getInterstitialAdsConfig()));
        Intent bindIntent = new Intent(this, MainActivity.class);
        RecipesConfig.setRecipesData(bindIntent, true, recipesCardQueue, recipesDayQueue, recipesIndexQueue);
        CrashReporter.getInstance().setContext(this);
    }
}
