/*
 * Handles the result of showing the splash ad: on success it clears the SplashAdManager close
 * listener, and on failure it does nothing.
 */
package workout.homeworkouts.workouttrainer.ads;

class AdResultHandler implements InterstitialAdController.ResultCallback {
    final SplashHandler splashHandler;
    AdResultHandler(SplashHandler handler) {
        splashHandler = handler;

    }
    @Override
    public void onResult(boolean success) {
        if (success) {
            SplashAdManager.getInstance().setCloseListener((SplashAdManager.CloseListener) null);
        }
    }
}
