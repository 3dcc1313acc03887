package com.zj.lib.recipes.banner;

import java.util.List;

/**
 * Bridges the banner to its owning BannerAd; every value is read from the banner at call time.
 */
class BannerAdListener implements d.h.f.e_2.a_2 {
    final BannerAd ad;

    BannerAdListener(BannerAd ad) {
        this.ad = ad;
    }

    @Override
    public int a() {
        // Milliseconds, 60,000 unless a subclass changes it.
        return ad.intervalMillis;
    }

    @Override
    public void a(d.h.f.e_2.d_2 callback) {
        // A null callback is ignored in both item requests.
        if (callback != null) {
            callback.a(ad.createFallbackItems());
        }
    }

    @Override
    public List<com.obrobex.funnyad.effects.d_2> b() {
        return null;
    }

    @Override
    public void b(d.h.f.e_2.d_2 callback) {
        if (callback != null) {
            callback.a(ad.createAdItems());
        }
    }
}
