/*
 * Keeps one interstitial ad per instance and replaces it only when none is pending or loaded, or
 * when the reload interval has passed since the last load. Every load stores its start time under
 * one prefs key that all subclasses share, so the interval spans all of them. Clicks go to the
 * event tracker, and a close calls the stored dismiss listener. Subclasses give the event label
 * and category and handle onReset, which reset calls after destroying the ad.
 */
package com.zj.lib.recipes.ads;

import android.app.Activity;
import android.content.Context;

import com.cc.promote.InterstitialAdLoader;
import com.cc.promote.listener.InterstitialAdListener;
import com.zj.lib.recipes.RecipesConfig;
import com.zj.lib.recipes.data.RecipesAdConfig;
import com.zj.lib.recipes.data.RecipesPrefs;
import com.zj.lib.recipes.utils.EventTracker;

abstract public class AbstractInterstitialAd {

    private InterstitialAdLoader interstitialAd;

    private DismissListener listener;

    public void load(final Activity activity, DismissListener listener) {
        if (RecipesConfig.showAds) {
            // An ad still loading or already loaded is kept until the reload interval has passed,
            // then destroyed below and replaced on this same instance
            if (interstitialAd != null) {
                if (interstitialAd.isLoading() || interstitialAd.isLoaded(activity)) {
                    if (!isExpired(activity)) {
                        return;
                    }
                }
            }

            // A null listener keeps the one set earlier, so callers may pass null to reuse it.
            if (listener != null) {
                this.listener = listener;
            }
            final String eventLabel = getEventLabel();
            if (interstitialAd != null) {
                interstitialAd.destroy();
            }
            interstitialAd = new InterstitialAdLoader();
            interstitialAd.load(activity, getCategory(), new InterstitialAdListener() {
                @Override
                public void onLoaded(InterstitialAdLoader.AdSource interstitialAd) {

                }

                @Override
                public void onClicked(InterstitialAdLoader.AdSource interstitialAd) {
                    EventTracker.sendAdEvent(activity, interstitialAd, "Full Screen", "click", eventLabel);
                }

                @Override
                public void onClosed(InterstitialAdLoader.AdSource interstitialAd) {
                    // Reads the field when the ad closes, so a listener given later through
                    // setListener is the one called.
                    if (AbstractInterstitialAd.this.listener != null) {
                        AbstractInterstitialAd.this.listener.onDismissed();
                    }
                }

                @Override
                public void onShown(InterstitialAdLoader.AdSource interstitialAd) {

                }
            });
            // Stamped when loading starts, not when the ad arrives, whatever the load's outcome.
            RecipesPrefs.putLong(activity, "last_interstitial_ad_load_time", System.currentTimeMillis());
        }
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded(Context context) {
        return interstitialAd != null && interstitialAd.isLoaded(context);
    }

    public void reset() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        onReset();
    }

    private boolean isExpired(Context context) {
        // With no stored time the default 0 makes the elapsed time the whole clock value, so it
        // counts as expired. Example: an interval of 60000 ms and a load 30000 ms ago gives 30000
        // > 60000, which is false, so the ad is kept.
        long loadTime = RecipesPrefs.getLong(context, "last_interstitial_ad_load_time", 0L);
        return (System.currentTimeMillis() - loadTime) > RecipesAdConfig.getInterstitialReloadInterval(context);
    }

    abstract public String getEventLabel();

    abstract public String getCategory();

    abstract public void onReset();

    public interface DismissListener {
        void onDismissed();
    }
}
