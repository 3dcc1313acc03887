/*
 * Lets the FunnyAdView pull content from its BannerAd: each request fills the given slot with a
 * freshly built list from createAdItems, and each cancelled request fills it from
 * createFallbackItems. The timeout comes from the banner's intervalMillis.
 */
package com.zj.lib.recipes.banner;

import java.util.List;

class BannerAdListener implements lib.ads.funny.FunnyAdView.AdProvider {
    final BannerAd ad;

    BannerAdListener(BannerAd ad) {
        this.ad = ad;
    }

    @Override
    public int getTimeout() {
        return ad.intervalMillis;
    }

    @Override
    public void onCancelRequest(lib.ads.funny.FunnyAdView.AdSlot callback) {
        // A null slot is ignored, so no list is built.
        if (callback != null) {
            callback.fill(ad.createFallbackItems());
        }
    }

    @Override
    public List<com.obrobex.funnyad.effects.FunnyEffect> getEffects() {
        return null;
    }

    @Override
    public void onRequestAd(lib.ads.funny.FunnyAdView.AdSlot callback) {
        if (callback != null) {
            callback.fill(ad.createAdItems());
        }
    }
}
