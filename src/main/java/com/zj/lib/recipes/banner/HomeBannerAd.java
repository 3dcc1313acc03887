package com.zj.lib.recipes.banner;

import android.content.Context;

import com.zj.lib.recipes.RecipesConfig;

public class HomeBannerAd extends BannerAd {

    /**
     * Package-visible so BannerViewListener can read it.
     */
    long lastLoadTime = 0;

    private BannerCallback listener;

    public HomeBannerAd(Context context, BannerCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public d.h.b.a.d_2 createAdItems() {
        // Each call builds a new list with its own view listener, followed by the entries from
        // RecipesConfig.onFinishCallback.
        d.h.b.a.d_2 adList = new d.h.b.a.d_2(new BannerViewListener(this));
        adList.addAll(RecipesConfig.onFinishCallback);
        return adList;
    }

    @Override
    public d.h.b.a.d_2 createFallbackItems() {
        return null;
    }

    @Override
    protected void onBannerClosed() {
        // The close callback is optional; null is ignored.
        if (listener != null) {
            listener.onClosed();
        }
    }
}
