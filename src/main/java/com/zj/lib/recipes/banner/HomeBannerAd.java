/*
 * A concrete banner that builds its ad list from RecipesConfig.onFinishCallback, wired to a
 * BannerViewListener, and forwards close events to an optional BannerCallback.
 */
package com.zj.lib.recipes.banner;

import android.content.Context;

import com.zj.lib.recipes.RecipesConfig;

public class HomeBannerAd extends BannerAd {

    long lastLoadTime = 0;

    private BannerCallback listener;

    public HomeBannerAd(Context context, BannerCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public lib.ads.base.core.NativeAdList createAdItems() {
        // A new list and listener are built on every request, so each fill gets its own list.
        lib.ads.base.core.NativeAdList adList = new lib.ads.base.core.NativeAdList(new BannerViewListener(this));
        adList.addAll(RecipesConfig.onFinishCallback);
        return adList;
    }

    @Override
    public lib.ads.base.core.NativeAdList createFallbackItems() {
        return null;
    }

    @Override
    protected void onBannerClosed() {
        // With a null callback the close goes unreported.
        if (listener != null) {
            listener.onClosed();
        }
    }
}
