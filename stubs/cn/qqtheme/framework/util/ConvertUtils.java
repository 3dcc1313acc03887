// Stand-in for the AndroidPicker unit converter (cn.qqtheme.framework.util.ConvertUtils): dp to px.
package cn.qqtheme.framework.util;

import android.content.Context;

public class ConvertUtils {

    public static int toPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
