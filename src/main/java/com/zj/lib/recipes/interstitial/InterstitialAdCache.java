package com.zj.lib.recipes.interstitial;

import android.app.Activity;
import android.content.Context;

import com.zj.lib.recipes.RecipesConfig;
import com.zj.lib.recipes.config.AdConfig;
import com.zj.lib.recipes.config.RecipePrefs;

import lib.ads.base.core.NativeAdList;
import lib.ads.base.core.format.InterstitialAd;

/**
 * At most one loaded ad is kept per cache; subclasses decide how the cache instance itself is
 * reset.
 */
public abstract class InterstitialAdCache {

    private InterstitialAd ad;
    DismissCallback dismissCallback;

    /**
     * The field is cleared so a second call skips destroy(activity); resetInstance runs even when no ad
     * was held.
     */
    public void closeAd(Activity activity) {
        if (ad != null) {
            ad.destroy(activity);
            ad = null;
        }
        resetInstance();
    }

    public abstract void resetInstance();

    public void loadAd(Activity activity, DismissCallback listener) {
        if (!RecipesConfig.showFunnyAd) {
            return;
        }

        // A held ad that reports isLoaded() as true is reused until the load interval has passed, and
        // then it is destroyed and reloaded on this same instance.
        if (ad != null && ad.isLoaded()) {
            if (!isLoadExpired(activity)) {
                // Returns before the listener is stored, so a listener passed here is dropped
                // while the current ad is kept.
                return;
            }
        }

        // A null listener keeps the previously set dismissCallback.
        if (listener != null) {
            dismissCallback = listener;
        }

        String key = getPlacementKey();
        NativeAdList adList = new NativeAdList(new InterstitialListener(this));
        adList.addAll(RecipesConfig.onShowCallback);
        if (ad != null) {
            ad.destroy(activity);
        }
        ad = new InterstitialAd(activity, adList);

        // Stamped on every new load; isLoadExpired measures from this value.
        RecipePrefs.putLong2(activity, "last_interstitial_ad_load_time", System.currentTimeMillis());
    }

    /**
     * 广告有间隔时间限制，距上次加载超过间隔时间才返回 true
     */
    private boolean isLoadExpired(Context context) {
        // If nothing has been stored yet, 0 makes the offset the whole epoch time, so the first
        // check always counts as expired.
        long lastLoadTime = RecipePrefs.getLong2(context, "last_interstitial_ad_load_time", 0l);
        long offset = System.currentTimeMillis() - lastLoadTime;
        // The comparison is strict: with the 3,300,000 ms default, exactly 3,300,000 ms is not yet
        // expired.
        return offset > AdConfig.getInterstitialTimeoutInterval(context);
    }

    public abstract String getPlacementKey();

    public void showAd(Context context, d.h.b.a.c.c_2.a_2 callback) {
        if (ad != null) {
            ad.show(context, new CallbackWrapper(this, callback));
            return;
        }
        callback.a(false);
    }

    public void setDismissCallback(DismissCallback callback) {
        dismissCallback = callback;
    }

    public interface DismissCallback {
        void onDismiss();
    }
}
