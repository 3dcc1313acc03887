/*
 * Keeps at most one interstitial ad, built by the subclass's createAd, and shows it on request.
 * loadAd reuses a loaded ad until the reload interval from RemoteConfig passes, records each new
 * load time in preferences, and does nothing when remove_ads is set; showAd forwards the show
 * result to the caller. release destroys the ad and then calls onAdReset.
 */
package workout.homeworkouts.workouttrainer.ads;

import android.app.Activity;
import android.content.Context;

import lib.ads.base.core.NativeAdList;
import lib.ads.base.core.format.InterstitialAd;

import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.database.RemoteConfig;

public abstract class InterstitialAdController {
    private InterstitialAd interstitialAd;

    protected CloseListener closeListener;

    public interface CloseListener {
        void onClose();
    }

    protected abstract NativeAdList createAd(Context context);

    public void release(Activity context) {
        if(interstitialAd != null) {
            interstitialAd.destroy(context);
            interstitialAd = null;
        }
        onAdReset();
    }

    public abstract void onAdReset();

    private boolean isReloadDue(Context context) {
        // Example: loaded at 10000 and now 70000 gives 60000, which is due only if the timeout is
        // under 60000; a missing pref reads 0, so the interval is the whole current time.
        long lastLoadTime = Prefs.getLongPref(context, "last_interstitial_ad_load_time", 0L);
        long interval = System.currentTimeMillis() - lastLoadTime;
        return interval > RemoteConfig.getInterstitialAdTimeoutInterval(context);
    }

    public void loadAd(Activity context, CloseListener closeListener) {

        if (Prefs.getBoolPref(context, "remove_ads", false)) {   return; }
        // While interstitialAd.isLoaded() is true, the existing ad is kept until a reload is due, then
        // destroyed and replaced. An ad that is not loaded is destroyed and replaced right away.
        if(interstitialAd != null) {
            if(interstitialAd.isLoaded() && !isReloadDue(context)) {
                return;
            }
            interstitialAd.destroy(context);
            interstitialAd = null;
        }
        // A null argument keeps the earlier close listener.
        if(closeListener != null) {
            this.closeListener = closeListener;
        }

        interstitialAd = new InterstitialAd(context, createAd(context));
        Prefs.putLongPref(context, "last_interstitial_ad_load_time", System.currentTimeMillis());
    }

    public interface ResultCallback {
        void onResult(boolean success);
    }

    public void showAd(Context context, ResultCallback callback) {
        if(interstitialAd != null) {
            interstitialAd.show(context, new InterstitialResultForwarder(this, callback));
        } else {
            // With no ad the callback fires at once with false, before this method returns.
            callback.onResult(false);
        }
    }
}
