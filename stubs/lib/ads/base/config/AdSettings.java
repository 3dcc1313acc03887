// Stand-in for the ad library's settings: its own preferences; the ad config comes from a server, so with none it is empty.
package lib.ads.base.config;

import android.content.Context;
import android.content.SharedPreferences;

public class AdSettings {

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("ad_settings", Context.MODE_PRIVATE);
    }

    public static String getAdConfig(Context context) {
        return getPreferences(context).getString("ad_config", "");
    }
}
