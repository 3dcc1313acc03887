/*
 * Fills FunnyAdView slots with funny index native ads built from the card ad configuration. It
 * tells its callback when the view closes.
 */
package workout.homeworkouts.workouttrainer.ads.funny;

import android.content.Context;

import lib.ads.base.core.NativeAdList;
import lib.ads.funny.FunnyAdView;
import app.ads.loader.AdRequests;
import workout.homeworkouts.workouttrainer.utils.AdConfig;

public class FunnyAdLoader extends FunnyAd {

    private FunnyAdCallback listener;
    long loadStartTime = 0;

    public FunnyAdLoader(Context context, FunnyAdCallback invitationAdCallback) {
        this.context = context;
        this.listener = invitationAdCallback;
        // The timer starts at construction, not at the slot request, so the load time later logged
        // by FunnyViewListener includes any delay before loadAd.
        loadStartTime = System.currentTimeMillis();

    }

    @Override
    protected void notifyClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void fillAd(FunnyAdView.AdSlot iad) {
        // FunnyViewListener adds each loaded native view to the current FunnyAdView and logs the
        // load time.
        NativeAdList nativeAdList = new NativeAdList(new FunnyViewListener(this));
        nativeAdList.addAll(AdRequests.funnyIndexAds(context, AdConfig.getCardAdsConfig()));
        iad.fill(nativeAdList);

    }

    @Override
    public void cancelRequest(FunnyAdView.AdSlot iad) {
        // Filling with null answers a cancelled slot without an ad list.
        iad.fill(null);
    }
}
