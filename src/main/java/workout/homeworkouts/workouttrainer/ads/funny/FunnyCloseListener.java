/*
 * Handles close and dismiss from a FunnyAdView in the same way: it destroys the view with the
 * activity that loaded it, clears the owner's reference, and notifies the owner.
 */
package workout.homeworkouts.workouttrainer.ads.funny;

import android.app.Activity;

import lib.ads.funny.FunnyAdView;

class FunnyCloseListener implements FunnyAdView.CloseListener {
    final FunnyAd owner;
    final Activity activity;

    FunnyCloseListener(FunnyAd funnyAd, Activity activity) {
        this.owner = funnyAd;
        this.activity = activity;
    }

    @Override
    public void onClose() {
        // Clearing owner.ad lets a later loadAd create a new view. notifyClosed runs even when the
        // view was already gone.
        if (owner.ad != null) {
            owner.ad.destroy(this.activity);
            owner.ad = null;
        }
        owner.notifyClosed();
    }

    @Override
    public void onDismiss() {
        if (owner.ad != null) {
            owner.ad.destroy(this.activity);
            owner.ad = null;
        }
        owner.notifyClosed();
    }
}
