/*
 * Bridges the NativeAd listener interface to the mediation InterstitialListener for the card
 * adapter. On load it asks the owning NativeCardAdapter to build the card view and reports either
 * that view or a failure. onNoAd reports a failure and onClick reports a click, while show and
 * video events are only logged. The activity passed in at construction is used for every log line
 * and every callback.
 */
package ads.nativeads;

import android.app.Activity;
import android.view.View;

import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;

import lib.ads.core.model.AdError;
import ads.mediation.core.ad.adapter.AdListeners.InterstitialListener;
import ads.mediation.core.log.AdLogger;

class NativeCardListener implements NativeAd.NativeAdListener {

    final Activity activity;
    final NativeCardAdapter owner;
    /**
     * May be null; each forwarding call checks it first, so with no callback the events only reach
     * the log.
     */
    final InterstitialListener callback;


    NativeCardListener(NativeCardAdapter adapter, Activity activity, InterstitialListener callback) {
        this.owner = adapter;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Both arguments are ignored: the view is built from the ad the owner holds at this moment,
     * read through owner.buildCardView.
     */
    @Override
    public void onLoad(NativePromoBanner nativePromoBanner, NativeAd nativeAd) {

        // A null view is reported as a load failure, never as success. This happens when the ad
        // was destroyed, the text was filtered, or building threw.
        View adView = owner.buildCardView(activity);

        if (callback != null) {
            if ((adView != null)) {
                callback.onAdLoad(activity, adView);
                AdLogger.getInstance().log(activity, "VKNativeCard:onLoad");
            } else {
                callback.onAdLoadFailed(activity, new AdError("VKNativeCard:getAdView failed"));
            }

        }
    }

    /**
     * The reason text is passed unchanged into both the log entry and the error message.
     */
    @Override
    public void onNoAd(String reason, NativeAd nativeAd) {
        AdLogger.getInstance().log(activity, "VKNativeCard:onError " + reason);
        if (callback != null) {
            callback.onAdLoadFailed(activity, new AdError("VKNativeCard:onError " + reason));
        }

    }

    @Override
    public void onShow(NativeAd nativeAd) {
        AdLogger.getInstance().log(activity, "VKNativeCard:onShow");

    }

    @Override
    public void onVideoPlay(NativeAd nativeAd) {
        AdLogger.getInstance().log(activity, "VKNativeCard:onVideoPlay");
    }

    @Override
    public void onVideoPause(NativeAd nativeAd) {
        AdLogger.getInstance().log(activity, "VKNativeCard:onVideoPause");
    }

    @Override
    public void onVideoComplete(NativeAd nativeAd) {
        AdLogger.getInstance().log(activity, "VKNativeCard:onVideoComplete");
    }

    @Override
    public void onClick(NativeAd nativeAd) {
        AdLogger.getInstance().log(activity, "VKNativeCard:onClick");
        if (callback != null) {
            callback.onAdClick(activity);
        }
    }
}
