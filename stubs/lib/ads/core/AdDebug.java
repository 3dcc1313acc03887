// Stand-in for the ad library's debug switch: off unless set.
package lib.ads.core;

import android.content.Context;

public class AdDebug {
    public static boolean debug = false;
    private static Settings settings = new Settings();

    public static class Settings {
        public String url;
        public String publisherId;
        public boolean enabled;
        public int adType;
    }

    public static void init(Context context) {
    }

    public static void init(Context context, Settings s) {
        settings = s;
        debug = s.enabled;
    }

    /**
     * True once the user has seen the ad privacy notice; this app shows none, so false.
     */
    public static boolean isPrivacyPolicyShown(Context context, String where) {
        return context.getSharedPreferences("ad_debug", Context.MODE_PRIVATE).getBoolean("privacy_shown", false);
    }
}
