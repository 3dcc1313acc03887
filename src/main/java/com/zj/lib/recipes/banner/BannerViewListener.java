package com.zj.lib.recipes.banner;

import android.content.Context;
import android.util.Log;
import android.view.View;

class BannerViewListener implements d.h.b.a.b.d_2 {
    final HomeBannerAd ad;

    BannerViewListener(HomeBannerAd ad) {
        this.ad = ad;
    }

    @Override
    public void a(Context context) {

    }

    @Override
    public void a(Context context, View view) {
        // The view is passed on only if the banner still exists, because a close may have cleared
        // it.
        if (ad.ad != null) {
            ad.ad.a(view);
        }
        long sinceLastLoad = System.currentTimeMillis() - ad.lastLoadTime;
    }

    @Override
    public void a(Context context, d.h.b.a.b_2 error) {
        // Load failures are only logged under the tag "ad_log".
        Log.e("ad_log", error.toString());
    }
}
