/*
 * Carries interstitial ad events back to the InterstitialAdCache that created it, so closing the
 * ad runs that cache's dismissCallback.
 */
package com.zj.lib.recipes.interstitial;

import android.content.Context;

/**
 * Only onAdClosed does anything; the other callbacks are left empty.
 */
class InterstitialListener implements lib.ads.base.core.listener.InterstitialAdListener {
    final InterstitialAdCache cache;

    InterstitialListener(InterstitialAdCache cache) {
        this.cache = cache;
    }

    @Override
    public void onAdClicked(Context context) {

    }

    @Override
    public void onAdLoadFailed(Context context, lib.ads.core.model.AdError error) {

    }

    @Override
    public void onAdLoaded(Context context) {

    }

    @Override
    public void onAdClosed(Context context) {
        // dismissCallback is set only by setDismissCallback or by loadAd with a non-null listener,
        // so a close with neither set is ignored.
        if (cache.dismissCallback != null) {
            cache.dismissCallback.onDismiss();
        }
    }
}
