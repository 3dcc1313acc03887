/*
 * Receives the show result of the splash interstitial; a true result records the show time and
 * marks the manager as shown, and every result is then passed to the caller's callback.
 */
package workout.homeworkouts.workouttrainer.ads;

import android.content.Context;

class InterstitialResultCallback implements d.h.b.a.c.c_2.a_2 {
    final Context context;
    final InterstitialAdController.ResultCallback callback;
    final SplashAdManager owner;
    InterstitialResultCallback(SplashAdManager manager, Context context, InterstitialAdController.ResultCallback callback) {
        this.context = context;
        this.callback = callback;
        owner = manager;
    }
    @Override
    public void a(boolean b) {
        if (b) {
            owner.recordShowTime(context);
            owner.isShown = true;
        }

        callback.onResult(b);
    }
}
