// Stand-in for the funny-ad effects library's screen helper: the display size in pixels.
package com.obrobex.funnyad.effects;

import android.content.Context;

public class EffectScreenUtil {

    public static int getScreenSize(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
