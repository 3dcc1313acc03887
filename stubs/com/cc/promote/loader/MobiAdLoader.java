// Stand-in for the promote ad SDK's MobiAd loader (com.cc.promote.loader.MobiAdLoader): logs that it was set up.
package com.cc.promote.loader;

import android.content.Context;
import android.util.Log;

public class MobiAdLoader {

    public static void init(Context context, boolean debug) {
        Log.i("MobiAdLoader", "init debug=" + debug);
    }
}
