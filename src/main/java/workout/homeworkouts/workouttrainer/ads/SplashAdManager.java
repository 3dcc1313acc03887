/*
 * Loads a splash interstitial and caps how often it appears. Settings are read lazily from the
 * "splashAd" object inside the stored ad config JSON: the interval between shows, the stop time,
 * and two enable flags. The last show time is kept in preferences. Callers typically check
 * isAdEnabled or isSplashEnabled and shouldShowAd, then call loadSplashAd, isSplashReady and
 * showSplashAd. release destroys the ad and drops the shared instance so the next getInstance
 * starts from scratch.
 */
package workout.homeworkouts.workouttrainer.ads;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

import lib.ads.base.config.AdSettings;
import lib.ads.base.core.NativeAdList;
import lib.ads.base.core.format.InterstitialAd;
import app.ads.loader.AdRequests;
import workout.homeworkouts.workouttrainer.utils.AdConfig;

/**
 * 开屏广告管理器，带广告展示频率限制
 */
public class SplashAdManager {

    private InterstitialAd splashAd;

    private static SplashAdManager instance;

    /**
     * -1 means the config has not been read yet; isAdEnabled and isSplashEnabled use this to
     * decide whether to call loadConfig.
     */
    private int showAdEnabled = -1;
    private int showSplashEnabled = -1;
    /**
     * In milliseconds; 0 means not yet loaded, which makes getShowInterval parse the config.
     */
    private int showInterval = 0;
    public boolean isShown = false;

    /**
     * 0 means not yet loaded; getStopTime then calls loadConfig, whose default is 3500.
     */
    private int stopTime = 0;

    public static synchronized SplashAdManager getInstance() {
        if (instance == null) {
            instance = new SplashAdManager();
        }
        return instance;
    }

    private long getLastShowTime(Context context) {
        // Returns 0 when no show has been recorded, so the first shouldShowAd check passes for any
        // non-negative interval.
        return AdSettings.getPreferences(context).getLong("last_splash_ad_show_time", 0);
    }

    private String getSplashConfig(Context context) {
        String adConfigStr = AdSettings.getAdConfig(context);
        // Returns "" when the config is empty or the "splashAd" object can't be read; the callers'
        // JSONObject parse of "" then throws and is caught.
        if (!adConfigStr.equals("")) {
            try {
                JSONObject adConfigObject = new JSONObject(adConfigStr);
                return adConfigObject.getJSONObject("splashAd").toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    final void recordShowTime(Context context) {
        AdSettings.getPreferences(context).edit().putLong("last_splash_ad_show_time", System.currentTimeMillis()).apply();
    }

    private void loadConfig(Context context) {
        try {
            // Defaults are set before parsing so that a failed parse still leaves 300000 ms (5
            // minutes) and 3500. The enable flags keep their old values, so while the config is
            // missing they stay -1 and the config is re-read on each check.
            showInterval = 5 * 60 * 1000;
            stopTime = 3500;
            String jsonConfig = getSplashConfig(context);
            JSONObject jsonObject = new JSONObject(jsonConfig);
            showInterval = jsonObject.optInt("show_interval", 5 * 60 * 1000);
            stopTime = jsonObject.optInt("splash_stop_time", 3500);
            // A missing key gives 0; only a value of 1 turns the feature off in isAdEnabled and
            // isSplashEnabled.
            showAdEnabled = jsonObject.optInt("show_ad", 0);
            showSplashEnabled = jsonObject.optInt("show_splash", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface CloseListener {
        void onClose();
    }

    public CloseListener closeListener;

    /**
     * 加载广告
     */
    public synchronized boolean loadSplashAd(Activity activity) {
        // A new ad is built only when none exists or the current one has already been shown. Both
        // paths return true.
        if (splashAd == null || isShown) {
            isShown = false;
            NativeAdList nativeAdList = new NativeAdList(new InterstitialListener(this));
            nativeAdList.addAll(AdRequests.splashAds(activity, AdConfig.getInterstitialAdsConfig()));
            splashAd = new InterstitialAd(activity, nativeAdList);
            return true;
        }
        return true;
    }

    public void showSplashAd(Context context, InterstitialAdController.ResultCallback resultCallback) {
        if (splashAd != null) {
            // The caller's callback is wrapped, so the result reaches the caller through
            // InterstitialResultCallback; with no ad loaded, the callback gets false at once.
            splashAd.show(context, new InterstitialResultCallback(this, context, resultCallback));
        } else {
            resultCallback.onResult(false);
        }
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }


    public boolean isAdEnabled(Context context) {
        if (showAdEnabled == -1) {
            loadConfig(context);
        }
        // Anything other than 1, including the unloaded -1 and the default 0, counts as enabled.
        return showAdEnabled != 1;
    }

    public boolean isSplashEnabled(Context context) {
        if (showSplashEnabled == -1) {
            loadConfig(context);
        }
        return showSplashEnabled != 1;
    }

    public int getShowInterval(Context context) {
        // Runs the same parsing steps as loadConfig. If show_interval is configured as 0, the
        // check stays true and parsing repeats on every call.
        if (showInterval == 0) {
            try {
                showInterval = 5 * 60 * 1000;
                stopTime = 3500;
                String jsonConfig = getSplashConfig(context);
                JSONObject jsonObject = new JSONObject(jsonConfig);
                showInterval = jsonObject.optInt("show_interval", 5*60*1000);
                stopTime = jsonObject.optInt("splash_stop_time", 3500);
                showAdEnabled = jsonObject.optInt("show_ad", 0);
                showSplashEnabled = jsonObject.optInt("show_splash", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return showInterval;
    }

    public int getStopTime(Context context) {
        if (stopTime == 0) {
            loadConfig(context);
        }
        return stopTime;
    }

    public boolean isSplashReady(Context context) {
        if (splashAd != null) {
            // Reports false until the interstitial has finished loading, and also after release
            // has cleared it.
            return splashAd.isLoaded();
        }
        return false;
    }

    /**
     * 是否可以显示广告（是否达到广告展示频率要求）
     */
    public boolean shouldShowAd(Context context) {
        // For example, if the last show was at 1,000,000 ms and the interval is 300000, this turns
        // true once the clock reaches 1,300,000 ms.
        return System.currentTimeMillis() - getLastShowTime(context) >= getShowInterval(context);
    }

    /**
     * 释放Activity
     *
     * @param context Activity或Application
     */
    public synchronized void release(Context context) {
        // Only an Activity can destroy the ad, so an Application context leaves splashAd
        // untouched; either way the shared instance is dropped.
        if (context instanceof Activity) {
            try {
                if (splashAd != null) {
                    splashAd.destroy((Activity) context);
                    splashAd = null;
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        instance = null;
    }
}
