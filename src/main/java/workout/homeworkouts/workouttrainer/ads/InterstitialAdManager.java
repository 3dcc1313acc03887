/*
 * Requests one interstitial ad at a time for subclasses that supply the ad unit id, a tracking
 * name and a release hook. loadInterstitial is the only path that requests an ad, and
 * showInterstitial just reruns it with the stored close listener. Nothing happens when the
 * remove_ads preference is set. The time of each request is saved through Prefs, and an ad that is
 * loading or loaded is reused until the configured interval since that time has passed.
 */
package workout.homeworkouts.workouttrainer.ads;

import android.app.Activity;
import android.content.Context;

import com.cc.promote.InterstitialAd;
import com.cc.promote.listener.InterstitialListener;

import workout.homeworkouts.workouttrainer.data.Prefs;
import workout.homeworkouts.workouttrainer.data.PromoConfig;
import workout.homeworkouts.workouttrainer.utils.AnalyticsTracker;

public abstract class InterstitialAdManager {

    public abstract String getTrackingName();

    public abstract String getAdUnitId();

    public abstract void onReleased();

    /**
     * Replaced only by setCloseListener or a non-null listener given to loadInterstitial. It is
     * read when the ad closes, so a later change still reaches an ad already loading.
     */
    private InterstitialCloseListener closeListener;
    private InterstitialAd ad;

    public void showInterstitial(Activity activity) {
        loadInterstitial(activity, this.closeListener);
    }

    public void loadInterstitial(final Activity activity, final InterstitialCloseListener listener) {

        if (Prefs.getBoolean(activity, "remove_ads", false)) {
            return;
        }

        // An ad that is still loading or already loaded is kept until the interval since the last load has passed.
        // After that it is released and requested again.
        if (ad != null && (ad.isLoading() || ad.isLoaded(activity))) {
            // With an interval of 60000 ms, a request made 61000 ms ago releases the ad and
            // requests a new one, while one made 30000 ms ago keeps the current ad.
            if (isIntervalElapsed(activity)) {
                //清理旧广告，并重新加载
                release();

            } else {
                //当前广告可以用
                return;
            }
        }

        // A null listener keeps the previous one, so calls from showInterstitial don't drop it.
        if (listener != null) {
            this.closeListener = listener;
        }

        final String key = getTrackingName();
        // Catches an ad that is neither loading nor loaded, such as after a failure, which the
        // check above does not release.
        if (ad != null) {
            ad.destroy();
        }
        ad = new InterstitialAd();
        ad.load(activity, getAdUnitId(), new InterstitialListener() {
            @Override
            public void onAdLoaded(InterstitialAd.AdItem iAdItem) {

            }

            @Override
            public void onAdClicked(InterstitialAd.AdItem iAdItem) {
                AnalyticsTracker.trackAdNetworkEvent(activity, iAdItem, "Full Screen", "click", key);
            }

            @Override
            public void onAdClosed(InterstitialAd.AdItem iAdItem) {
                if (closeListener != null) {
                    closeListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(InterstitialAd.AdItem iAdItem) {

            }
        });

        // Written when the request starts, not when it loads, so the interval counts from the
        // request.
        Prefs.setLong(activity, "last_interstitial_ad_load_time", System.currentTimeMillis());
    }

    public void setCloseListener(InterstitialCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public boolean isAdReady(Context context) {
        return ad != null && ad.isLoaded(context);
    }

    public void release() {
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
        onReleased();
    }

    private boolean isIntervalElapsed(Context context) {
        // With no saved time the default 0 makes the difference the whole current time, so the
        // first check always counts as elapsed.
        long lastTime = Prefs.getLong(context, "last_interstitial_ad_load_time", 0L);
        return System.currentTimeMillis() - lastTime > PromoConfig.getInterstitialInterval(context);
    }

    public interface InterstitialCloseListener {
        void onAdClosed();
    }
}
