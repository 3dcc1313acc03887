// Stand-in for the ad library's server config: no server, so the app's defaults.
package lib.ads.core.config;

import android.content.Context;

import com.google.ads.consent.ConsentStatus;

public class ServerConfig {
    public static boolean isAdxEnabled(Context context, String commonConfig) {
        return false;
    }

    public static int getAdType(Context context, String commonConfig) {
        return 0;
    }

    public static ConsentStatus getConsentStatus(Context context) {
        return ConsentStatus.UNKNOWN;
    }

    public static String getConfigString(Context context, String key, String defaultValue) {
        return defaultValue;
    }
}
