/*
 * Handles views from the ad built in BannerAdController.showPrimary. A view not tagged load,
 * including an untagged one, is kept in primaryContainer and then the close listener, if set, is
 * notified; a view tagged load replaces the contents of the current bannerContainer. Load failures
 * and clicks are ignored.
 */
package workout.homeworkouts.workouttrainer.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import lib.ads.core.model.AdError;
import lib.ads.base.core.listener.NativeAdListener;

class SecondaryBannerListener implements NativeAdListener {
    final BannerAdController host;
    SecondaryBannerListener(BannerAdController instance) {
        host = instance;
    }
    @Override
    public void onAdViewLoaded(Context context, View view) {
        String p = (String) view.getTag();
        if(view != null && (p == null || !p.equals("load"))) {
            host.primaryContainer = (ViewGroup) view;
            if(host.closeListener != null) {
                host.closeListener.onClose();
            }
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
