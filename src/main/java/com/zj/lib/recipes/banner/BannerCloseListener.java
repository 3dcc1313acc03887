/*
 * Handles both close events the same way: it destroys the banner's view with the activity it was
 * shown in, clears BannerAd.ad so a later showBanner builds a new one, then calls onBannerClosed.
 */
package com.zj.lib.recipes.banner;

import android.app.Activity;

class BannerCloseListener implements lib.ads.funny.FunnyAdView.CloseListener {
    final Activity activity;
    final BannerAd ad;

    BannerCloseListener(BannerAd ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (ad.ad != null) {
            ad.ad.destroy(activity);
            ad.ad = null;
        }
        // Runs even when the view was already gone, so the subclass hears about every close event.
        ad.onBannerClosed();
    }

    @Override
    public void onClose() {
        if (ad.ad != null) {
            ad.ad.destroy(activity);
            ad.ad = null;
        }
        ad.onBannerClosed();
    }
}
