/*
 * Runs the splash decision when BaseSplashAds posts message 0; other message codes are ignored.
 * The adHandled flag makes it act at most once. Past that guard it shows the splash ad only if the
 * activity and SplashAdManager both allow ads, the manager says one should show, and one is ready,
 * and each of its paths reports the choice through onAdResult and launches the next screen.
 */
package workout.homeworkouts.workouttrainer.ads;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import workout.homeworkouts.workouttrainer.utils.CrashReporter;

class SplashHandler extends Handler {
    final BaseSplashAds splash;

    SplashHandler(BaseSplashAds ads) {
        splash = ads;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if(splash.adHandled) {
                    return;
                }
                splash.adHandled = true;
                if (splash.isAdEnabled() && SplashAdManager.getInstance().isAdEnabled(splash) && SplashAdManager.getInstance().shouldShowAd(splash)) {
                    if (SplashAdManager.getInstance().isSplashReady(splash)) {
                        Log.e("splash ads", "check has ad - show");
                        splash.onAdResult(true);
                        // The next screen is started and the splash finished before the ad is
                        // asked to show, with AdResultHandler clearing the close listener on
                        // success.
                        splash.launchNext();
                        CrashReporter.getInstance().logMessage("SplashActivity showAd");
                        SplashAdManager.getInstance().showSplashAd(splash, new AdResultHandler(this));
                    } else {
                        CrashReporter.getInstance().logMessage("SplashActivity not showAd");
                        splash.onAdResult(false);
                        splash.launchNext();
                    }
                } else {
                    CrashReporter.getInstance().logMessage("SplashActivity not showAd");
                    splash.onAdResult(false);
                    splash.launchNext();
                }
                break;
        }
    }
}
