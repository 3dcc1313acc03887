/*
 * Holds the class names of the VK (myTarget) adapters and starts the myTarget SDK at most once per
 * process. The flag is set before initSdk runs, so a call that throws is not retried.
 */
package ads.nativeads;

import android.content.Context;

import com.my.target.common.MyTargetManager;

/**
 * Network names of the VK (myTarget) adapters.
 */
public class VkNetworkConstants {
    public static final String BANNER = "ads.nativeads.NativeBannerAdapter";
    public static final String MAIN_PAGE = "ads.nativeads.NativeCardAdapter";
    public static final String INTERSTITIAL = "ads.nativeads.VkInterstitialAdapter";

    private static boolean initialized;

    public static synchronized void init(Context context) {
        if (!initialized) {
            initialized = true;
            MyTargetManager.initSdk(context.getApplicationContext());
        }
    }
}
