// Stand-in for the ad mediation library's AdSettings: no ad server, so the stored values are the app's defaults.
package app.ads.core.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AdSettings {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ad_settings", Context.MODE_PRIVATE);
    }

    public static int getPlatformType(Context context) {
        return prefs(context).getInt("platform_type", 0);
    }

    public static String getNoClickArea(Context context, String positionKey) {
        return prefs(context).getString("no_click_area_" + positionKey, "");
    }

    public static String getBannerOrder(Context context, String positionKey) {
        return prefs(context).getString("banner_order_" + positionKey, "");
    }

    public static String getNativeOrder(Context context, String positionKey) {
        return prefs(context).getString("native_order_" + positionKey, "");
    }

    public static String getInterstitialOrder(Context context, String positionKey) {
        return prefs(context).getString("interstitial_order_" + positionKey, "");
    }
}
