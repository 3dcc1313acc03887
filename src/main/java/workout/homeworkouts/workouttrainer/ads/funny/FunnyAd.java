/*
 * Base for an attached FunnyAdView ad. loadAd creates the view at most once and wires two helpers
 * to it. The provider adapter routes ad requests and cancellations to the subclass's fillAd and
 * cancelRequest. The close listener destroys the view and calls notifyClosed.
 */
package workout.homeworkouts.workouttrainer.ads.funny;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import lib.ads.funny.FunnyAdView;

public abstract class FunnyAd {

    protected FunnyAdView ad;
    protected Context context;
    /**
     * Reported to FunnyAdView as its request timeout through FunnyListenerAdapter; 30000 ms unless
     * a subclass changes it.
     */
    protected int timeoutMs = 30000;

    public void loadAd(Activity activity, FrameLayout frameLayout) {
        // Skips loading while a view already exists, so repeated calls don't stack views; after
        // destroyAd or a close clears ad, loadAd builds a new one.
        if (this.ad != null || activity == null) {
            return;
        }
        this.ad = new FunnyAdView(activity, new FunnyListenerAdapter(this));
        this.ad.setCloseListener(new FunnyCloseListener(this, activity));
        this.ad.attach(frameLayout, true);
    }

    public abstract void fillAd(FunnyAdView.AdSlot iad);

    protected abstract void notifyClosed();

    /**
     * Returns true only if there was a view to destroy, letting callers tell whether anything was
     * shown.
     */
    public boolean destroyAd(Activity activity) {
        if (this.ad != null) {
            this.ad.destroy(activity);
            this.ad = null;
            return true;
        }
        return false;
    }

    public abstract void cancelRequest(FunnyAdView.AdSlot iad);

}
