// Stand-in for the promote ad SDK's MobiAd loader (com.cc.promote.loader.MobiAdLoader): records that it was set up.
package com.cc.promote.loader;

import android.content.Context;
import android.util.Log;

public class MobiAdLoader {

    private static boolean initialized;

    public static void init(Context context, boolean debug) {
        initialized = true;
        Log.i("MobiAdLoader", "init debug=" + debug);
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
