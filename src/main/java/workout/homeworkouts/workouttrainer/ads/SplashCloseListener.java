/*
 * Forwards the close event of the exit interstitial to its ExitAdManager. Load, click and
 * load-failure events are received but ignored.
 */
package workout.homeworkouts.workouttrainer.ads;

import android.content.Context;

import lib.ads.core.model.AdError;
import lib.ads.base.core.listener.InterstitialAdListener;

class SplashCloseListener implements InterstitialAdListener {
    final ExitAdManager owner;

    SplashCloseListener(ExitAdManager exitAdManager) {
        this.owner = exitAdManager;
    }

    @Override
    public void onAdLoaded(Context context) {

    }

    @Override
    public void onAdClosed(Context context) {
        // The close listener is optional, so the null check makes a close with no registered
        // listener a no-op.
        if (owner.closeListener != null) {
            owner.closeListener.onClose();
        }
    }

    @Override
    public void onAdClicked(Context context) {

    }

    @Override
    public void onAdLoadFailed(Context context, AdError errorMessage) {

    }
}
