// Stand-in for the ad library's interstitial (lib.ads.base.core.format.InterstitialAd): loads a placeholder at once; show() reports shown, and closed on the main thread's next turn (as when the user closes it).
package lib.ads.base.core.format;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import lib.ads.base.core.NativeAdList;
import lib.ads.base.core.listener.InterstitialAdListener;

public class InterstitialAd {

    private final NativeAdList adList;
    private boolean loaded;

    public InterstitialAd(Activity activity, NativeAdList adList) {
        this.adList = adList;
        this.loaded = adList != null;
        InterstitialAdListener listener = listener();
        if (loaded && listener != null) {
            listener.onAdLoaded(activity);
        }
    }

    private InterstitialAdListener listener() {
        return adList == null ? null : adList.getInterstitialListener();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(final Context context, d.h.b.a.c.c_2.a_2 callback) {
        if (!loaded) {
            callback.a(false);
            return;
        }
        loaded = false;
        callback.a(true);
        final InterstitialAdListener listener = listener();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdClosed(context);
                }
            });
        }
    }

    public void destroy(Activity activity) {
        loaded = false;
    }
}
