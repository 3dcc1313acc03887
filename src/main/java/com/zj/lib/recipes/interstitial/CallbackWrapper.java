/*
 * Forwards each a(show) result unchanged to the callback given to InterstitialAdCache.showAd,
 * which builds one wrapper per show call.
 */
package com.zj.lib.recipes.interstitial;

class CallbackWrapper implements d.h.b.a.c.c_2.a_2 {
    final d.h.b.a.c.c_2.a_2 callback;
    final InterstitialAdCache cache;

    CallbackWrapper(InterstitialAdCache cache, d.h.b.a.c.c_2.a_2 callback) {
        this.cache = cache;
        this.callback = callback;
    }

    @Override
    public void a(boolean show) {
        callback.a(show);
    }
}
