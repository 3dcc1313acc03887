/*
 * Receives the myTarget native ad events for one banner load and passes them to the mediation
 * listener. A load has the owning adapter build the view, then reports it, or reports a failure
 * when no view comes back. A no-ad event reports a failure carrying the SDK's reason, and clicks
 * are passed on. Show and video events are only logged.
 */
package ads.nativeads;

import android.app.Activity;
import android.view.View;

import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;

import lib.ads.core.model.AdError;
import ads.mediation.core.ad.adapter.AdListeners.InterstitialListener;
import ads.mediation.core.log.AdLogger;

/**
 * Forwards SDK events for one banner load to the mediation callback: load results, failures and
 * clicks. Show and video events are only logged.
 */
class NativeBannerListener implements NativeAd.NativeAdListener {

    final Activity activity;
    final NativeBannerAdapter owner;
    final InterstitialListener callback;

    NativeBannerListener(NativeBannerAdapter adapter, Activity activity, InterstitialListener callback) {
        this.owner = adapter;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onLoad(NativePromoBanner nativePromoBanner, NativeAd nativeAd) {
        // The view is built before the callback null check, so it is built even when nobody
        // listens.
        View adView = owner.buildBannerView(activity);
        if (callback != null) {
            if (adView != null) {
                callback.onAdLoad(activity, adView);
                AdLogger.getInstance().log(activity, "VKNativeBanner:onLoad");
            } else {
                // An ad that loaded but whose view could not be built reaches the caller as a
                // failed load, not a success.
                callback.onAdLoadFailed(activity, new AdError("VKNativeBanner:getAdView failed"));
            }
        }
    }

    @Override
    public void onNoAd(String reason, NativeAd nativeAd) {
        // Logged before the null check, so the reason is kept even with no callback.
        AdLogger.getInstance().log(activity, "VKNativeBanner:onError " + reason);
        if (callback != null) {
            callback.onAdLoadFailed(activity, new AdError("VKNativeBanner:onError " + reason));
        }
    }

    @Override
    public void onShow(NativeAd nativeAd) {
        AdLogger.getInstance().log(activity, "VKNativeBanner:onShow");
    }

    @Override
    public void onVideoPlay(NativeAd nativeAd) {
        AdLogger.getInstance().log(activity, "VKNativeBanner:onVideoPlay");
    }

    @Override
    public void onVideoPause(NativeAd nativeAd) {
        AdLogger.getInstance().log(activity, "VKNativeBanner:onVideoPause");
    }

    @Override
    public void onVideoComplete(NativeAd nativeAd) {
        AdLogger.getInstance().log(activity, "VKNativeBanner:onVideoComplete");
    }

    @Override
    public void onClick(NativeAd nativeAd) {
        AdLogger.getInstance().log(activity, "VKNativeBanner:onClick");
        // A null callback drops the click, though it is still logged above.
        if (callback != null) {
            callback.onAdClick(activity);
        }
    }
}
