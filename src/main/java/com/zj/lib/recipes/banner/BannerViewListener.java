/*
 * Receives native ad results for a HomeBannerAd: a loaded view is added to the banner's current
 * FunnyAdView, and load failures are logged under the "ad_log" tag.
 */
package com.zj.lib.recipes.banner;

import android.content.Context;
import android.util.Log;
import android.view.View;

class BannerViewListener implements lib.ads.base.core.listener.NativeAdListener {
    final HomeBannerAd ad;

    BannerViewListener(HomeBannerAd ad) {
        this.ad = ad;
    }

    @Override
    public void onAdClicked(Context context) {

    }

    @Override
    public void onAdViewLoaded(Context context, View view) {
        // If the banner was dismissed before the view arrived, the field is null and the view is
        // not attached anywhere.
        if (ad.ad != null) {
            ad.ad.addAdView(view);
        }
        long sinceLastLoad = System.currentTimeMillis() - ad.lastLoadTime;
    }

    @Override
    public void onAdLoadFailed(Context context, lib.ads.core.model.AdError error) {
        Log.e("ad_log", error.toString());
    }
}
