// Stand-in for the remote-config library (d.h.b.b.d_2 in the tree): there is no server here, so the
// "ext data" JSON is what was stored under the pref below, empty by default, and the app uses its defaults.
package lib.common.config.remote;

import android.content.Context;

public class RemoteConfig {

    static final String PREFS = "remote_config";
    static final String KEY_EXT_DATA = "ext_data";

    /** The JSON string of remote extra data, or "" when none was fetched. */
    public static String getExtData(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_EXT_DATA, "");
    }

    /** The remote value of key, or defaultValue when none was fetched. */
    public static String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
