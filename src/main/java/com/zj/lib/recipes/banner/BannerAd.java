/*
 * Keeps at most one FunnyAdView banner per instance. showBanner creates it with a BannerAdListener
 * and a BannerCloseListener and attaches it to the container. dismissBanner or the close listener
 * destroys it and clears the field, and subclasses supply the ad lists and react to closes.
 */
package com.zj.lib.recipes.banner;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

public abstract class BannerAd {

    protected Context context;
    /**
     * 60 * 1000 = 60,000 ms, handed to the view through BannerAdListener.getTimeout.
     */
    protected int intervalMillis = 60 * 1000;
    protected lib.ads.funny.FunnyAdView ad;

    public abstract lib.ads.base.core.NativeAdList createAdItems();

    public abstract lib.ads.base.core.NativeAdList createFallbackItems();

    /**
     * Does nothing while a banner is already held or when activity is null, so repeated calls
     * never stack views.
     */
    public void showBanner(Activity activity, FrameLayout container) {
        if (ad == null) {
            if (activity != null) {
                ad = new lib.ads.funny.FunnyAdView(activity, new BannerAdListener(this));
                ad.setCloseListener(new BannerCloseListener(this, activity));
                ad.attach(container, true);
            }
        }
    }

    /**
     * Returns true only when a banner was held and destroyed; a second call, or one after the
     * close listener ran, returns false.
     */
    public boolean dismissBanner(Activity activity) {
        if (this.ad != null) {
            this.ad.destroy(activity);
            this.ad = null;
            return true;
        }

        return false;
    }

    protected abstract void onBannerClosed();
}
