/*
 * Passes the interstitial show result unchanged to the caller's ResultCallback, without touching
 * the controller's state.
 */
package workout.homeworkouts.workouttrainer.ads;

class InterstitialResultForwarder implements d.h.b.a.c.c_2.a_2 {
    final InterstitialAdController.ResultCallback callback;
    final InterstitialAdController owner;

    InterstitialResultForwarder(InterstitialAdController owner, InterstitialAdController.ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void a(boolean b) {
        callback.onResult(b);
    }
}
