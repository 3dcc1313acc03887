/*
 * Loads and holds two native ad banners for one screen and places their views into containers.
 * showPrimary and loadSecondary each build a NativeAd from the subclass's createAd, and each
 * stores the target container before any early return, so a view that arrives later goes into the
 * most recently passed container. Each skips loading when its ad already exists, the context is
 * null, or the remove_ads preference is set; release destroys both ads and clears the close
 * listener and the two cached containers.
 */
package workout.homeworkouts.workouttrainer.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import lib.ads.base.core.NativeAdList;
import lib.ads.base.core.format.NativeAd;
import lib.ads.base.core.listener.NativeAdListener;
import workout.homeworkouts.workouttrainer.database.Prefs;

public abstract class BannerAdController {
    private Context context;
    public ViewGroup primaryContainer;
    protected boolean splashShown;
    protected NativeAd primaryAd;
    protected NativeAd secondaryAd;
    public ViewGroup cachedContainer;

    ViewGroup bannerContainer;

    private boolean secondaryLoading;

    CloseListener closeListener;

    /**
     * Attached to the ad built in loadSecondary; the listener below is attached to the ad built in
     * showPrimary.
     */
    private NativeAdListener primaryListener = new PrimaryBannerListener(this);
    private NativeAdListener secondaryListener = new SecondaryBannerListener(this);



    protected abstract NativeAdList createAd(Context context, NativeAdListener listener);

    public void release(Activity context) {
        if(primaryAd != null) {
            primaryAd.destroy(context);
            primaryAd = null;
        }
        if(secondaryAd != null) {
            secondaryAd.destroy(context);
            secondaryAd = null;
        }

        setCloseListener((CloseListener) null);

        primaryContainer = null;
        cachedContainer = null;
    }

    public synchronized void showPrimary(Activity context, ViewGroup container) {
        bannerContainer = container;
        if(primaryAd != null || context == null) return;
        if (Prefs.getBoolPref(context, "remove_ads", false)) { return;  }
        this.context = context;
        primaryAd = new NativeAd(context, createAd(context, secondaryListener));
    }

    public void setCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    public synchronized void loadSecondary(Activity context, ViewGroup container) {
        bannerContainer = container;
        if(secondaryAd != null || context == null) return;
        if (Prefs.getBoolPref(context, "remove_ads", false)) {   return; }
        // If a view from an earlier load is still cached with children, no new ad is requested.
        if(cachedContainer != null && cachedContainer.getChildCount() > 0) return;
        this.context = context;
        secondaryLoading = true;
        secondaryAd = new NativeAd(context, createAd(context, primaryListener));
    }

    public interface CloseListener {
        void onClose();
    }
}
