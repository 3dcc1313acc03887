package workout.homeworkouts.workouttrainer.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import workout.homeworkouts.workouttrainer.database.Prefs;

/**
 * Holds at most one primary and one secondary ad. Show and load calls do nothing while the
 * matching ad exists, after remove_ads is set, or when the activity is null.
 */
public abstract class BannerAdController {
    private Context context;
    public ViewGroup primaryContainer;
    protected boolean splashShown;
    protected d.h.b.a.a.g_2 primaryAd;
    protected d.h.b.a.a.g_2 secondaryAd;
    public ViewGroup cachedContainer;

    ViewGroup bannerContainer;

    private boolean secondaryLoading;

    CloseListener closeListener;

    private d.h.b.a.b.d_2 primaryListener = new PrimaryBannerListener(this);
    private d.h.b.a.b.d_2 secondaryListener = new SecondaryBannerListener(this);



    protected abstract d.h.b.a.d_2 createAd(Context context, d.h.b.a.b.d_2 listener);

    /**
     * Tears down both ads and drops the close listener and containers, so the next showPrimary or
     * loadSecondary creates new ads.
     */
    public void release(Activity context) {
        if(primaryAd != null) {
            primaryAd.a(context);
            primaryAd = null;
        }
        if(secondaryAd != null) {
            secondaryAd.a(context);
            secondaryAd = null;
        }

        setCloseListener((CloseListener) null);

        primaryContainer = null;
        cachedContainer = null;
    }

    public synchronized void showPrimary(Activity context, ViewGroup container) {
        // Updated before the early returns, so later callbacks always target the most recently
        // passed container.
        bannerContainer = container;
        if(primaryAd != null || context == null) return;
        if (Prefs.getBoolPref(context, "remove_ads", false)) { return;  }
        this.context = context;
        primaryAd = new d.h.b.a.a.g_2(context, createAd(context, secondaryListener));
    }

    public void setCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    public synchronized void loadSecondary(Activity context, ViewGroup container) {
        bannerContainer = container;
        if(secondaryAd != null || context == null) return;
        if (Prefs.getBoolPref(context, "remove_ads", false)) {   return; }
        // No load is started while cachedContainer already holds a child view.
        if(cachedContainer != null && cachedContainer.getChildCount() > 0) return;
        this.context = context;
        secondaryLoading = true;
        secondaryAd = new d.h.b.a.a.g_2(context, createAd(context, primaryListener));
    }

    public interface CloseListener {
        void onClose();
    }
}
