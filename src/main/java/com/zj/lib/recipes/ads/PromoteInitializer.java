/*
 * Starts the MobiAd loader at most once, since the static flag is never cleared in this class, so
 * later calls with any context are ignored.
 */
package com.zj.lib.recipes.ads;

import android.content.Context;

import com.cc.promote.loader.MobiAdLoader;

public class PromoteInitializer {

    private static boolean initialized = false;

    public static void init(Context context) {
        if (!initialized) {
            MobiAdLoader.init(context, false);
            initialized = true;
        }
    }
}
