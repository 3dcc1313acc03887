/*
 * Keeps one shared exit-ad controller, created on first getInstance call, and builds its ad list
 * from the interstitial ad configuration. A SplashCloseListener is attached to that list so that
 * closing the ad reaches this controller's close listener.
 */
package workout.homeworkouts.workouttrainer.ads;

import android.content.Context;

import lib.ads.base.core.NativeAdList;
import app.ads.loader.AdRequests;
import workout.homeworkouts.workouttrainer.utils.AdConfig;

public class ExitAdManager extends InterstitialAdController {

    private static ExitAdManager instance;

    public static synchronized ExitAdManager getInstance() {
        if (instance == null) {
            instance = new ExitAdManager();
        }
        return instance;
    }

    @Override
    public void onAdReset() {
        // Clearing the shared instance on reset makes the next getInstance call build a fresh
        // controller rather than reuse this one.
        instance = null;
    }

    @Override
    public NativeAdList createAd(Context context) {
        NativeAdList nativeAdList = new NativeAdList(new SplashCloseListener(this));
        nativeAdList.addAll(AdRequests.interstitialAds(context, AdConfig.getInterstitialAdsConfig()));
        return nativeAdList;
    }

}
