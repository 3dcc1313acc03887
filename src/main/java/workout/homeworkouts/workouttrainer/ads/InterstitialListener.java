/*
 * Listens to the splash interstitial ad for SplashAdManager: it logs each load, failure, close and
 * click as a Splash event, and on failure or close it releases the manager's ad.
 */
package workout.homeworkouts.workouttrainer.ads;

import android.content.Context;
import android.util.Log;

import lib.ads.core.model.AdError;
import lib.ads.base.core.listener.InterstitialAdListener;
import lib.common.analytics.EventLogger;

class InterstitialListener implements InterstitialAdListener {
    final SplashAdManager owner;
    InterstitialListener(SplashAdManager manager) {
        owner = manager;
    }
    @Override
    public void onAdLoaded(Context context) {
        Log.e("Ads", "onInterstitialAdLoad");


        EventLogger.logEvent(context, "Splash","广告加载成功","");
    }

    @Override
    public void onAdLoadFailed(Context context, AdError adError) {

        EventLogger.logEvent(context, "Splash","广告加载失败","");
        Log.e("Ads", "onInterstitialAdFailed");


        try {
            // Exceptions from release are only printed, so a failing release does not propagate
            // back into the ad library.
            owner.release(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClosed(Context context) {

        EventLogger.logEvent(context, "Splash","广告关闭","");
        // The close listener runs before release, so it acts while the manager still holds the ad.
        if (owner.closeListener != null) {
            owner.closeListener.onClose();
        }
        try {
            owner.release(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("Ads", "onInterstitialAdClosed");
    }

    @Override
    public void onAdClicked(Context context) {
        Log.e("Ads", "onInterstitialAdClicked");
        EventLogger.logEvent(context, "Splash","广告点击","");
    }
}
