/*
 * Holds the class names of the AdMob adapters and starts the AdMob SDK at most once per process,
 * guarded by a static flag under the class lock.
 */
package ads.admob;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/**
 * Network names of the AdMob adapters.
 */
public class AdNetworkConstants {
    public static final String BANNER = "ads.admob.AdmobBanner";
    public static final String NATIVE_BANNER = "ads.admob.AdmobNativeBanner";
    public static final String NATIVE = "ads.admob.AdmobNative";
    public static final String INTERSTITIAL = "ads.admob.AdmobInterstitialAd";

    /**
     * Set before initialize runs, so a call that throws is not retried.
     */
    private static boolean initialized;

    public static synchronized void init(Context context) {
        if (!initialized) {
            initialized = true;
            MobileAds.initialize(context.getApplicationContext());
        }
    }
}
