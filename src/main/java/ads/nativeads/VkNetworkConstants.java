package ads.nativeads;

import android.content.Context;

/**
 * Network names of the VK (myTarget) adapters.
 */
public class VkNetworkConstants {
    public static final String BANNER = "ads.nativeads.NativeBannerAdapter";
    public static final String MAIN_PAGE = "ads.nativeads.NativeCardAdapter";
    public static final String INTERSTITIAL = "ads.nativeads.VkInterstitialAdapter";

    private static Context appContext;

    public static synchronized void init(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }
}
