// Stand-in for the promote library's DisplayUtils: dp to pixels.
package com.cc.promote.utils;

import android.content.Context;

public class DisplayUtils {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
