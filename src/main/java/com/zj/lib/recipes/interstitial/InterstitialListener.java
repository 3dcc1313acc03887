package com.zj.lib.recipes.interstitial;

import android.content.Context;

/**
 * Only c(context) does anything; the other callbacks are left empty.
 */
class InterstitialListener implements d.h.b.a.b.b_2 {
    final InterstitialAdCache cache;

    InterstitialListener(InterstitialAdCache cache) {
        this.cache = cache;
    }

    @Override
    public void a(Context context) {

    }

    @Override
    public void a(Context context, d.h.b.a.b_2 error) {

    }

    @Override
    public void b(Context context) {

    }

    @Override
    public void c(Context context) {
        // dismissCallback is read when the call arrives, so a later setDismissCallback still takes
        // effect.
        if (cache.dismissCallback != null) {
            cache.dismissCallback.onDismiss();
        }
    }
}
