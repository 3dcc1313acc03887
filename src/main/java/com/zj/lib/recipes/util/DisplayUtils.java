package com.zj.lib.recipes.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class DisplayUtils {
    /**
     * True clears FLAG_FULLSCREEN and false sets it. Any exception from the window calls is printed and swallowed, and the caller gets no signal.
     */
    public static void setWindowed(Activity activity, boolean windowed) {
        try {
            if (windowed) {
                WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().setAttributes(attrs);
            } else {
                WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                activity.getWindow().setAttributes(attrs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both limits must hold: 480 px wide at density 1.5 counts as small, 480 px at density 2.0
     * does not.
     */
    public static boolean isSmallScreen(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels <= 480 && context.getResources().getDisplayMetrics().density <= 1.5f;
    }
}
