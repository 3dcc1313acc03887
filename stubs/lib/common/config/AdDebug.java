// Stand-in for the ad library's debug switch: on only when the pref "ad_debug" is set.
package lib.common.config;

import android.content.Context;

public class AdDebug {

    public static boolean isDebugEnabled(Context context) {
        return context.getSharedPreferences("ad_debug", Context.MODE_PRIVATE).getBoolean("ad_debug", false);
    }
}
