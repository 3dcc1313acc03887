// Stand-in for the ad library's stored ad settings (lib.ads.core.config.AdConfig): no server; the exit ad's last time in the app's prefs, no exit-ad networks by default.
package lib.ads.core.config;

import android.content.Context;

public class AdConfig {
    private static final String PREFS = "ad_config";

    public static long getLastExitAdTime(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong("last_exit_ad_time", 0L);
    }

    public static void saveExitAdTime(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong("last_exit_ad_time", System.currentTimeMillis()).apply();
    }

    public static String getExitAdConfig(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("exit_ad_config", "[]");
    }
}
