/*
 * Handles views from the ad built in BannerAdController.loadSecondary. A view whose tag is not the
 * string load, including an untagged view, is kept in cachedContainer; a view tagged load replaces
 * everything in the current bannerContainer, if one is set. Load failures and clicks are ignored.
 */
package workout.homeworkouts.workouttrainer.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import lib.ads.core.model.AdError;
import lib.ads.base.core.listener.NativeAdListener;

class PrimaryBannerListener implements NativeAdListener {
    final BannerAdController host;
    PrimaryBannerListener(BannerAdController instance) {
        host = instance;
    }

    @Override
    public void onAdViewLoaded(Context context, View view) {
        String p = (String) view.getTag();
        if(view != null && (p == null || !p.equals("load"))) {
            host.cachedContainer = (ViewGroup) view;
        } else {
            if(host.bannerContainer != null) {
                host.bannerContainer.removeAllViews();
                host.bannerContainer.addView(view);
            }
        }
    }

    @Override
    public void onAdLoadFailed(Context context, AdError adError) {

    }

    @Override
    public void onAdClicked(Context context) {

    }
}
