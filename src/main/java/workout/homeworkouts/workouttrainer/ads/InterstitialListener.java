package workout.homeworkouts.workouttrainer.ads;

import android.content.Context;
import android.util.Log;

/**
 * Each callback logs an event. Failure and close both release the owner, with close notifying
 * closeListener first; release exceptions are caught so they do not escape the callback.
 */
class InterstitialListener implements d.h.b.a.b.b_2 {
    final SplashAdManager owner;
    InterstitialListener(SplashAdManager manager) {
        owner = manager;
    }
    @Override
    public void b(Context context) {
        Log.e("Ads", "onInterstitialAdLoad");


        d.g.b.a.c.b_2.a(context, "Splash","广告加载成功","");
    }

    @Override
    public void a(Context context, d.h.b.a.b_2 adError) {

        d.g.b.a.c.b_2.a(context, "Splash","广告加载失败","");
        Log.e("Ads", "onInterstitialAdFailed");


        try {
            owner.release(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void c(Context context) {

        d.g.b.a.c.b_2.a(context, "Splash","广告关闭","");
        if (owner.closeListener != null) {
            owner.closeListener.onClose();
        }
        try {
            owner.release(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("Ads", "onInterstitialAdClosed");
    }

    @Override
    public void a(Context context) {
        Log.e("Ads", "onInterstitialAdClicked");
        d.g.b.a.c.b_2.a(context, "Splash","广告点击","");
    }
}
